/*
 * Produces the transform that returns to the presentation screen with its first tab selected and a
 * freshly built item list.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

/**
 * State update to reset to presentation list view.
 */
internal class MediaRicohControllerOnInteractionClosure1x1(private val controller: MediaRicohController) : (MediaRicohState) -> MediaRicohState {
    /**
     * The list comes from createPresentationListBlocs on each call and replaces whatever items
     * were shown before.
     */
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.PRESENTATION,
            presentation = state.presentation.copy(
                tabSelected = 0,
                listItems = controller.createPresentationListBlocs()
            )
        )
    }
}
