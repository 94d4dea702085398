/*
 * Returns the Ricoh state switched to the presentation screen, leaving the live, gallery,
 * connection and presentation data as they were.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

/**
 * State update to return to presentation.
 */
internal object MediaRicohControllerDoBackClosure1x1 : (MediaRicohState) -> MediaRicohState {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.PRESENTATION
        )
    }
}
