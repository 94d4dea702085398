/*
 * Drives the notification permission dialog. It fills the dialog's texts and two buttons from
 * dictionary labels. It turns each user interaction into one event, after first running the use
 * case that disables this screen. Both use cases are created once per controller and reused.
 */
package com.cynelia.app.screen.common.dialogs.notificationPermission

import com.cynelia.app.models.form.data.FactoryButtonData
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.account.notification.DisableNotificationScreenUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationPermissionController(scope: CoroutineScope) : Controller<
        NotificationPermissionState, NotificationPermissionEvent, NotificationPermissionInteraction>(scope) {

    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    private val disableNotificationScreenUseCase: DisableNotificationScreenUseCase =
        DisableNotificationScreenUseCase()

    /**
     * The title and the activate button share the enable_notifications label, and the ignore
     * button uses the generic cancel label.
     */
    override suspend fun computeInitialState(): NotificationPermissionState {
        return NotificationPermissionState(
            title = getDictionaryLabelUseCase(Dictionary.Labels.enable_notifications),
            description = getDictionaryLabelUseCase(Dictionary.Labels.enable_notifications_text),
            btnActivate = FactoryButtonData.primary(getDictionaryLabelUseCase(Dictionary.Labels.enable_notifications)),
            btnIgnore = FactoryButtonData.secondary(getDictionaryLabelUseCase(Dictionary.Labels.cancel))
        )
    }

    override fun onInteraction(interaction: NotificationPermissionInteraction) {
        // Each interaction starts its own coroutine on the UI dispatcher, so this function returns
        // before the use case or the event runs.
        scope.launch(uiDispatcher) {
            // Disable the notification permission screen before handling any choice
            disableNotificationScreenUseCase()
            // Activate leads to DisplayPermission, while Ignore and Ending both lead to Dismiss,
            // so the view cannot tell those two apart.
            when (interaction) {
                is NotificationPermissionInteraction.Activate -> sendEvent { NotificationPermissionEvent.DisplayPermission }
                NotificationPermissionInteraction.Ignore -> sendEvent { NotificationPermissionEvent.Dismiss }
                is NotificationPermissionInteraction.Ending -> sendEvent { NotificationPermissionEvent.Dismiss }
            }
        }
    }
}
