/*
 * Fills contactCommunications for an OnContactCommunication interaction by passing its id and
 * ContactOpenType.DEFAULT to the controller's use case; every other state field is kept.
 */
package com.cynelia.app.screen.common.residences.detail.historic

import com.cynelia.app.models.contact.ContactOpenType
import kotlinx.coroutines.CoroutineScope

internal class ResidenceHistoricControllerOnInteractionClosure1x1(
    private val controller: ResidenceHistoricController,
    private val interaction: ResidenceHistoricInteraction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state ->
            state.copy(
                contactCommunications = controller.getContactCommunicationsUseCase(
                    (interaction as ResidenceHistoricInteraction.OnContactCommunication).id,
                    ContactOpenType.DEFAULT
                )
            )
        }
    }
}
