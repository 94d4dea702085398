/*
 * Maps one detail-screen interaction to its effect on the controller, and runs as a suspend block
 * on a coroutine scope. Navigation and edit actions become events sent through the controller. Tab
 * choices and the classification sheet become state transformers passed to updateState. Contact
 * and copy actions call the platform open manager. The contact and request id are read from the
 * controller when the block runs, not when it is built, so they reflect the controller's data at
 * that moment.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.Injector
import com.cynelia.app.extensions.notNullOrEmpty
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.CoroutineScope

internal class RequestDetailControllerOnInteractionClosure(
    private val interaction: RequestDetailInteraction,
    private val controller: RequestDetailController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (interaction) {
            is RequestDetailInteraction.GoBack -> controller.sendEvent(RequestDetailControllerOnInteractionClosure1x1)

            is RequestDetailInteraction.GotoCrossings ->
                controller.sendEvent { RequestDetailEvent.GotoCrossing(controller.requestId) }

            // Each safe call ends the chain, so nothing opens when there is no contact or no
            // email.
            RequestDetailInteraction.OnContactMail ->
                controller.contact?.email?.notNullOrEmpty?.also { Injector.Platform.openManager.openMail(it) }

            // An empty mobile number falls back to the landline number.
            RequestDetailInteraction.OnContactPhone ->
                (controller.contact?.mobile.takeUnless { it.isNullOrEmpty() } ?: controller.contact?.phone)
                    ?.notNullOrEmpty
                    ?.also { Injector.Platform.openManager.openCall(it) }

            // The SMS action uses only the mobile number and has no landline fallback, unlike the
            // call action.
            RequestDetailInteraction.OnContactSms ->
                controller.contact?.mobile?.notNullOrEmpty?.also { Injector.Platform.openManager.openMessage(it) }

            // Each tab interaction passes a transformer that picks the matching item from the
            // state's tab list and makes it current.
            RequestDetailInteraction.OnTabExtranet -> controller.updateState(SelectExtranetTabState)

            RequestDetailInteraction.OnTabHistoric -> controller.updateState(SelectHistoricTabState)

            RequestDetailInteraction.OnTabReminder -> controller.updateState(SelectReminderTabState)

            RequestDetailInteraction.OnTabRequest -> controller.updateState(SelectRequestTabState)

            RequestDetailInteraction.OnTabUpdate -> controller.updateState(RequestDetailControllerOnInteractionClosure1x10)

            RequestDetailInteraction.OnEditRequest ->
                controller.sendEvent(RequestDetailControllerOnInteractionClosure1x11(controller))

            RequestDetailInteraction.OnHistoricAdd ->
                controller.sendEvent(RequestDetailControllerOnInteractionClosure1x12(controller))

            is RequestDetailInteraction.OnCopy -> {
                val text = interaction.text
                // Copies the text under the label "ref", then confirms with a clipboard toast
                // whose wording comes from the dictionary.
                Injector.Platform.openManager.openCopy("ref", text)
                controller.displayToastUseCase(
                    controller.getDictionaryLabelUseCase(Dictionary.Labels.copied_to_the_clipboard),
                    ToastGenericType.CLIPBOARD,
                )
            }

            RequestDetailInteraction.GotoHisto -> controller.updateState(GotoHistoricTabState)

            // Opens the classification sheet built from the controller's current data, leaving other state
            // fields unchanged.
            RequestDetailInteraction.OpenClassifications ->
                controller.updateState { state ->
                    state.copy(bottomClassification = controller.getData())
                }
        }
    }
}
