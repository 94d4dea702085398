/*
 * Reducer that opens the picture screen in a loading state, dropping the held picture bytes but
 * keeping the existing picture URI.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

internal object MediaRicohControllerOnInteractionClosure8x1 : (MediaRicohState) -> MediaRicohState {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.PICTURE,
            picture = state.picture.copy(
                pictureData = null,
                loading = true
            )
        )
    }
}
