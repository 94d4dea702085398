/*
 * Routes each ResidenceHistoricInteraction, when run as a suspend block, to its handling. Add and
 * click both go through controller.openHistoric. Call, SMS, WhatsApp and mail are handed to
 * Injector.Platform.openManager with the interaction's number or email. Expand toggles, contact
 * opening and dismissal launch work in controller.scope on uiDispatcher, where they rebuild state
 * or send an event.
 */
package com.cynelia.app.screen.common.residences.detail.historic

import com.cynelia.app.Injector
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ResidenceHistoricControllerOnInteractionClosure(
    private val interaction: ResidenceHistoricInteraction,
    private val controller: ResidenceHistoricController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (interaction) {
            is ResidenceHistoricInteraction.OnHistoricAdd -> {
                // Uses -1 as the historic id, whereas a click passes the item's own historicId.
                controller.openHistoric(-1)
            }
            is ResidenceHistoricInteraction.OnHistoricClick -> controller.openHistoric(interaction.historicId)
            is ResidenceHistoricInteraction.OnContactCommunication -> controller.scope.launch(
                uiDispatcher,
                block = ResidenceHistoricControllerOnInteractionClosure1x1(controller, interaction)
            )

            is ResidenceHistoricInteraction.OnCall -> {
                Injector.Platform.openManager.openCall(interaction.number)
            }
            is ResidenceHistoricInteraction.OnSms -> {
                Injector.Platform.openManager.openMessage(interaction.number)
            }
            is ResidenceHistoricInteraction.OnWhatsApp -> {
                Injector.Platform.openManager.openWhatsApp(interaction.number)
            }
            is ResidenceHistoricInteraction.OnMail -> Injector.Platform.openManager.openMail(
                interaction.email
            )
            is ResidenceHistoricInteraction.ToggleExpand -> {
                // The flag is flipped before the launched block calls createListBlocs, so the
                // rebuilt list sees the new value; for example, if getExpand(3) is false, index 3
                // becomes true.
                controller.listExpandProducts[interaction.item.index] = !controller.getExpand(interaction.item.index)
                // The rebuild and state update run in controller.scope on uiDispatcher, not in the
                // coroutine scope passed to invoke.
                controller.scope.launch(uiDispatcher) {
                    val list = controller.createListBlocs()
                    controller.updateState(ResidenceHistoricControllerOnInteractionClosure1x2x1(list))
                }
            }
            is ResidenceHistoricInteraction.OpenContact -> controller.scope.launch(uiDispatcher) {
                // sendEvent receives a lambda that builds the event, carrying only the item's
                // contactId.
                controller.sendEvent { ResidenceHistoricEvent.OpenContact(interaction.item.contactId) }
            }
            // Setting contactCommunications to null ends the pending contact communication once it is
            // dismissed.
            ResidenceHistoricInteraction.OnContactCommunicationDismissed -> controller.scope.launch(uiDispatcher) {
                controller.updateState { currentState ->
                    currentState.copy(
                        contactCommunications = null
                    )
                }
            }
        }
    }
}
