/*
 * State reducer that opens the presentation screen on its first tab, index 0, and rebuilds its
 * list items from the controller.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

internal class MediaRicohControllerOnInteractionClosure2x1(private val controller: MediaRicohController): ((MediaRicohState) -> MediaRicohState) {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.PRESENTATION,
            presentation = state.presentation.copy(tabSelected = 0, listItems = controller.createPresentationListBlocs())
        )
    }
}
