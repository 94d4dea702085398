/*
 * Recomputes the bloc list and the action-enabled flag from the controller's current data, leaving
 * every other state field untouched.
 */
package com.cynelia.app.screen.main.products.edition.additional.detailDocument

internal class DetailDocumentControllerOnInteractionClosure3x1(
    private val controller: DetailDocumentController
) : (DetailDocumentState) -> DetailDocumentState {
    override fun invoke(state: DetailDocumentState): DetailDocumentState {
        // createListBlocs reads controller data, so any change to that data must be made before
        // this reducer runs.
        val listBlocs = controller.createListBlocs()

        return state.copy(
            actionEnabled = controller.hasUpdate(),
            listBlocs = listBlocs
        )
    }
}
