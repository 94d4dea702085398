/*
 * Switches the Ricoh screen to the connection view with a Theta failure message, run as a suspend
 * block whose scope argument goes unused.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohConnectionType
import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.CoroutineScope

/**
 * Handles generic Theta connection failures.
 */
internal class MediaRicohControllerClosure1x2(
    private val controller: MediaRicohController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Builds a fresh MediaRicohConnectionState rather than copying the old one, so any
        // connection field not passed here falls back to its default.
        controller.updateState { state ->
            state.copy(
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
}
