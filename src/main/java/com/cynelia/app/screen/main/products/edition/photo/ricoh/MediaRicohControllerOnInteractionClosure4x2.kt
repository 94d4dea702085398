/*
 * Reducer that shows the picture screen with a fetched picture's URI and bytes and clears the
 * loading flag.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType

internal class MediaRicohControllerOnInteractionClosure4x2(
    private val pictureUri: String?,
    private val pictureData: ByteArray?,
) : (MediaRicohState) -> MediaRicohState {
    override fun invoke(state: MediaRicohState): MediaRicohState {
        // Only the URI, data and loading fields change; other picture fields carry over from the
        // incoming state.
        return state.copy(
            screen = RicohScreenType.PICTURE,
            picture = state.picture.copy(
                pictureUri = pictureUri,
                pictureData = pictureData,
                loading = false
            )
        )
    }
}
