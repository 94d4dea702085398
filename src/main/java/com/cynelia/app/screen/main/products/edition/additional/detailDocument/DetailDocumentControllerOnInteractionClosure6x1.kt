/*
 * Only clears documentRemove, which closes the delete prompt without the loading change the other
 * reducer makes.
 */
package com.cynelia.app.screen.main.products.edition.additional.detailDocument

internal object DetailDocumentControllerOnInteractionClosure6x1 : (DetailDocumentState) -> DetailDocumentState {
    override fun invoke(state: DetailDocumentState): DetailDocumentState {
        return state.copy(
            documentRemove = null
        )
    }
}
