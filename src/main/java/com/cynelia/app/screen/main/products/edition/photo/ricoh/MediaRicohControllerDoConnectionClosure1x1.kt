/*
 * Produces the transform that puts the connection screen into its Theta failure error state, with
 * the title, description and retry button text looked up from the dictionary.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohConnectionType
import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.storage.dictionary.Dictionary

/**
 * State update for Theta connection failure.
 */
internal class MediaRicohControllerDoConnectionClosure1x1(private val controller: MediaRicohController) : (MediaRicohState) -> MediaRicohState {
    /**
     * This uses the same labels and type as the suspend Theta-failure block but fits straight into
     * updateState, and the connection state is replaced whole, not copied.
     */
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.CONNECTION,
            connection = MediaRicohConnectionState(
                type = RicohConnectionType.ERROR,
                title = controller.getDictionaryLabelUseCase(Dictionary.Labels.theta_connection_failed),
                description = controller.getDictionaryLabelUseCase(Dictionary.Labels.please_make_sure_to_be),
                buttonAction = controller.getDictionaryLabelUseCase(Dictionary.Labels.new_attempt)
            )
        )
    }
}
