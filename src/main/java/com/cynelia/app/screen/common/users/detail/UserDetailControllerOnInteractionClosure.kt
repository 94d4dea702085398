/*
 * Carries out one user detail interaction when invoked as a suspend function. Contact actions
 * (SMS, phone, WhatsApp, mail, copy) go straight to Injector.Platform.openManager and return at
 * once. Changes to the communications sheet and the GoBack handling are instead launched on
 * controller.scope with uiDispatcher, so they run there rather than in the invoking coroutine.
 */
package com.cynelia.app.screen.common.users.detail

import com.cynelia.app.Injector
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Dispatches a single user detail interaction to the platform or to the controller state.
 */
internal class UserDetailControllerOnInteractionClosure(
    private val interaction: UserDetailInteraction,
    private val controller: UserDetailController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (interaction) {
            // GoBack hands the work to a separate closure object that is bound to the same
            // controller, rather than doing it inline.
            UserDetailInteraction.GoBack -> controller.scope.launch(
                uiDispatcher,
                block = UserDetailControllerOnInteractionClosure1x1(controller)
            )

            is UserDetailInteraction.OnSms -> controller.user.mobile?.let { Injector.Platform.openManager.openMessage(it) }
            is UserDetailInteraction.OnPhone -> {
                // Prefer the landline number, fall back to the mobile one
                when {
                    // The landline is checked first, so a user with both numbers is always called
                    // on the phone field; if both are null or empty, nothing happens.
                    controller.user.phone.isNotNullOrEmpty() -> {
                        // The !! assertion relies on the isNotNullOrEmpty check just above having
                        // passed.
                        Injector.Platform.openManager.openCall(controller.user.phone!!)
                    }
                    controller.user.mobile.isNotNullOrEmpty() -> {
                        Injector.Platform.openManager.openCall(controller.user.mobile!!)
                    }
                }
            }
            is UserDetailInteraction.OnWhatsApp -> controller.user.mobile?.let { Injector.Platform.openManager.openWhatsApp(it) }
            is UserDetailInteraction.OnMail -> controller.user.email?.let { Injector.Platform.openManager.openMail(it) }
            is UserDetailInteraction.OnCommunication -> controller.scope.launch(uiDispatcher) {
                // The sheet content is built from the interaction's type, title and value plus
                // whether WhatsApp is installed, then copied into the current state.
                controller.updateState {
                    it.copy(
                        userCommunications = controller.getContactDetailCommunicationsUseCase(
                            interaction.type,
                            interaction.title,
                            interaction.value,
                            controller.isWhatsAppInstalled
                        )
                    )
                }
            }
            is UserDetailInteraction.OnCommunicationDismissed -> controller.scope.launch(uiDispatcher) {
                // Setting userCommunications to null is how the sheet is dismissed.
                controller.updateState {
                    it.copy(
                        userCommunications = null
                    )
                }
            }
            is UserDetailInteraction.OnCopy -> {
                // The clipboard entry always uses the fixed label "number", whatever the copied
                // text is.
                Injector.Platform.openManager.openCopy("number", interaction.text)
                // The confirmation text comes from the dictionary, so it follows that label's
                // localisation.
                controller.displayToastUseCase(
                    controller.getDictionaryLabelUseCase(Dictionary.Labels.copied_to_the_clipboard),
                    ToastGenericType.CLIPBOARD
                )
            }

        }
    }
}
