/*
 * Refreshes the state from the controller's data: the counter becomes the document count as text,
 * the blocs and action flag are recomputed, and loading ends.
 */
package com.cynelia.app.screen.main.products.edition.additional.detailDocument

internal class DetailDocumentControllerOnInteractionClosure5x3(
    private val controller: DetailDocumentController
) : (DetailDocumentState) -> DetailDocumentState {
    override fun invoke(state: DetailDocumentState): DetailDocumentState {
        val listBlocs = controller.createListBlocs()
        val hasUpdate = controller.hasUpdate()

        return state.copy(
            counter = controller.listDocuments.size.toString(),
            actionEnabled = hasUpdate,
            loading = false,
            listBlocs = listBlocs
        )
    }
}
