/*
 * Maps one Ricoh connection status, captured at construction, onto the controller as a suspend
 * block that runs in a coroutine scope it never uses. In-progress and error statuses rewrite the
 * connection screen state through updateState with dictionary labels. Success and loss hand off to
 * the controller's doConnection and its Retry interaction.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.models.product.ricoh.RicohConnectionStatus
import com.cynelia.app.models.product.ricoh.RicohConnectionType
import com.cynelia.app.models.product.ricoh.RicohScreenType
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.CoroutineScope

/**
 * Handles different connection status responses from the Ricoh device.
 */
internal class MediaRicohControllerClosure1x1(
    private val status: RicohConnectionStatus,
    private val controller: MediaRicohController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (status) {
            // Copies the existing connection state, so fields not set here, such as buttonAction,
            // keep their previous values.
            RicohConnectionStatus.IN_PROGRESS -> controller.updateState { state ->
                // In-progress connection screen
                state.copy(
                    screen = RicohScreenType.CONNECTION,
                    connection = state.connection.copy(
                        type = RicohConnectionType.IN_PROGRESS,
                        title = controller.getDictionaryLabelUseCase(Dictionary.Labels.connecting),
                        description = controller.getDictionaryLabelUseCase(Dictionary.Labels.please_wait_while_the_connection)
                    )
                )
            }
            // Unlike the in-progress branch, this one sets buttonAction, so the error screen
            // carries a new-attempt label.
            RicohConnectionStatus.CONNECTION_ERROR -> controller.updateState { state ->
                // Generic connection error screen
                state.copy(
                    screen = RicohScreenType.CONNECTION,
                    connection = state.connection.copy(
                        type = RicohConnectionType.ERROR,
                        title = controller.getDictionaryLabelUseCase(Dictionary.Labels.wifi_connection_failed),
                        description = controller.getDictionaryLabelUseCase(Dictionary.Labels.please_make_sure_to_be),
                        buttonAction = controller.getDictionaryLabelUseCase(Dictionary.Labels.new_attempt)
                    )
                )
            }
            // Success leaves state untouched in this block and defers to doConnection.
            RicohConnectionStatus.CONNECTION_SUCCESS -> controller.doConnection()
            // A lost connection goes back in as a Retry interaction rather than a direct state
            // change, and any other status is ignored.
            RicohConnectionStatus.LOST -> controller.onInteraction(MediaRicohInteraction.Retry)
            else -> {}
        }
    }
}
