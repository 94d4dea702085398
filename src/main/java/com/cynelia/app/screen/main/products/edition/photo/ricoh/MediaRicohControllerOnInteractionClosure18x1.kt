/*
 * State reducer that only switches back to the presentation screen, leaving its tab and list items
 * unchanged.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

internal object MediaRicohControllerOnInteractionClosure18x1: ((MediaRicohState) -> MediaRicohState) {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.PRESENTATION
        )
    }
}
