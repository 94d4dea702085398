/*
 * State reducer that opens the presentation screen on the tab given by controller.ricohType and
 * rebuilds its list items.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

internal class MediaRicohControllerOnInteractionClosure3x1(private val controller: MediaRicohController): ((MediaRicohState) -> MediaRicohState) {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        // ricohType is read at call time, not at construction.
        return state.copy(
            screen = RicohScreenType.PRESENTATION,
            presentation = state.presentation.copy(tabSelected = controller.ricohType, listItems = controller.createPresentationListBlocs())
        )
    }
}
