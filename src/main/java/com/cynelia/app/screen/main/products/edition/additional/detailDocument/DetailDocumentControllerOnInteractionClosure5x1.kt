/*
 * Closes the delete prompt by clearing documentRemove and sets loading to true, leaving the other
 * fields unchanged.
 */
package com.cynelia.app.screen.main.products.edition.additional.detailDocument

internal object DetailDocumentControllerOnInteractionClosure5x1 : (DetailDocumentState) -> DetailDocumentState {
    override fun invoke(state: DetailDocumentState): DetailDocumentState {
        return state.copy(
            documentRemove = null,
            loading = true
        )
    }
}
