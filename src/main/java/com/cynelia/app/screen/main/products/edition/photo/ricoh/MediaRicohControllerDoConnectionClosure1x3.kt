/*
 * Produces the transform that shows the connection screen as an error when the Theta version is
 * too old, with dictionary labels for the title, description and retry button.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohConnectionType
import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.storage.dictionary.Dictionary

/**
 * State update for Theta version too old error.
 */
internal class MediaRicohControllerDoConnectionClosure1x3(private val controller: MediaRicohController) : (MediaRicohState) -> MediaRicohState {
    /**
     * It shares the ERROR type and new_attempt button with the generic failure transform, and only
     * the title and description labels differ.
     */
    override fun invoke(state: MediaRicohState): MediaRicohState {
        return state.copy(
            screen = RicohScreenType.CONNECTION,
            connection = MediaRicohConnectionState(
                type = RicohConnectionType.ERROR,
                title = controller.getDictionaryLabelUseCase(Dictionary.Labels.thetas_version_is_too_old),
                description = controller.getDictionaryLabelUseCase(Dictionary.Labels.this_theta_version_is_too),
                buttonAction = controller.getDictionaryLabelUseCase(Dictionary.Labels.new_attempt)
            )
        )
    }
}
