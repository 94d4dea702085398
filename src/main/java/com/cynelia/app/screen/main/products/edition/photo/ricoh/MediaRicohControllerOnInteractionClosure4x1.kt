/*
 * State reducer that opens the picture screen in a loading state, clearing the previous picture's
 * URI and data first.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

internal object MediaRicohControllerOnInteractionClosure4x1: ((MediaRicohState) -> MediaRicohState) {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.PICTURE,
            picture = state.picture.copy(pictureUri = null, pictureData = null, loading = true)
        )
    }
}
