/*
 * Puts a bloc list that was computed beforehand into the state and clears loading.
 */
package com.cynelia.app.screen.main.products.edition.additional.detailDocument

import com.cynelia.app.models.product.detail.document.DocumentItem

/**
 * The list is captured at construction, so the state gets the blocs as they were when this object
 * was created.
 */
internal class DetailDocumentControllerRefreshBlocsClosure1x1(
    private val listBlocs: List<DocumentItem>
) : (DetailDocumentState) -> DetailDocumentState {
    override fun invoke(value: DetailDocumentState): DetailDocumentState {
        return value.copy(
            loading = false,
            listBlocs = listBlocs
        )
    }
}
