/*
 * Reducer that returns to the live screen and clears the live dialog's action label, leaving other
 * live fields unchanged.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

internal object MediaRicohControllerOnInteractionClosure7x1 : (MediaRicohState) -> MediaRicohState {
    override fun invoke(
        state: MediaRicohState
    ): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.LIVE,
            live = state.live.copy(dialogActionLabel = null)
        )
    }
}
