/*
 * A thin view model that forwards the controller's state and event flows and passes interactions
 * straight through; all state lives in the controller it holds.
 */
package com.cynelia.app.android.screen.common.requests.detail.reminder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynelia.app.screen.common.requests.detail.reminder.RequestReminderController
import com.cynelia.app.screen.common.requests.detail.reminder.RequestReminderEvent
import com.cynelia.app.screen.common.requests.detail.reminder.RequestReminderInteraction
import com.cynelia.app.screen.common.requests.detail.reminder.RequestReminderState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class RequestReminderViewModel(
    private val controller: RequestReminderController
) : ViewModel() {

    /**
     * The getters read the controller on each access, and nothing is copied here.
     */
    val state: StateFlow<RequestReminderState> get() = controller.state
    val event: SharedFlow<RequestReminderEvent> get() = controller.event

    fun onInteraction(interaction: RequestReminderInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val controller: RequestReminderController
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every create call returns a new view model over the same controller, whatever
            // modelClass asks for, so it must only be requested for this class.
            return RequestReminderViewModel(controller) as T
        }
    }
}
