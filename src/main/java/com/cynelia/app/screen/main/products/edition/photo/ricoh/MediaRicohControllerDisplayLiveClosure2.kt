/*
 * Produces the state transform that moves the Ricoh screen to the live view, carrying the stream,
 * badge animation flag and storage info captured at construction.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.ricoh.StreamProviderBuilder

/**
 * State update for live presentation.
 */
internal class MediaRicohControllerDisplayLiveClosure2(
    private val stream: StreamProviderBuilder.VideoStream?,
    private val controller: MediaRicohController,
    private val playBadgeAnim: Boolean,
    private val info: String?
) : (MediaRicohState) -> MediaRicohState {
    /**
     * The badge reads the size of listPicturesUri when the transform runs, so it counts the URIs
     * held at that moment.
     */
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.LIVE,
            live = state.live.copy(
                stream = stream,
                badge = controller.listPicturesUri.size,
                playBadgeAnim = playBadgeAnim,
                storageInfo = info
            )
        )
    }
}
