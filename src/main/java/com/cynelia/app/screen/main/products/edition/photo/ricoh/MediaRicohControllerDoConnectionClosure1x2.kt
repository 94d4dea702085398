/*
 * Produces the transform that shows the connection screen in its connected state with a success
 * title.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohConnectionType
import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.storage.dictionary.Dictionary

/**
 * State update for connected to Ricoh device.
 */
internal class MediaRicohControllerDoConnectionClosure1x2(private val controller: MediaRicohController) : (MediaRicohState) -> MediaRicohState {
    /**
     * Description and buttonAction are empty strings, and a new connection state replaces the old
     * one, so no earlier error text survives.
     */
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.CONNECTION,
            connection = MediaRicohConnectionState(
                type = RicohConnectionType.CONNECTED,
                title = controller.getDictionaryLabelUseCase(Dictionary.Labels.successful_connection),
                description = "",
                buttonAction = ""
            )
        )
    }
}
