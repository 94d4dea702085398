/*
 * State reducer that switches to the presentation screen and rebuilds its list items from the
 * controller, leaving the selected tab as it was.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

internal class MediaRicohControllerOnInteractionClosure16x1(private val controller: MediaRicohController): ((MediaRicohState) -> MediaRicohState) {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.PRESENTATION,
            presentation = state.presentation.copy(listItems = controller.createPresentationListBlocs()),
        )
    }
}
