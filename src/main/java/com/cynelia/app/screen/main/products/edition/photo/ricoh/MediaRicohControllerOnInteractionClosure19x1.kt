/*
 * State reducer that rebuilds the presentation list items from the controller without changing
 * which screen is shown.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

internal class MediaRicohControllerOnInteractionClosure19x1(private val controller: MediaRicohController): ((MediaRicohState) -> MediaRicohState) {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            presentation = state.presentation.copy(listItems = controller.createPresentationListBlocs())
        )
    }
}
