/*
 * Keeps a NotificationController in an Android ViewModel, so its state and events outlive
 * configuration changes, and passes user interactions to it.
 */
package com.cynelia.app.android.screen.main.home.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.home.notification.NotificationController
import com.cynelia.app.screen.main.home.notification.NotificationEvent
import com.cynelia.app.screen.main.home.notification.NotificationInteraction
import com.cynelia.app.screen.main.home.notification.NotificationState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class NotificationViewModel : ViewModel() {
    /**
     * Built with viewModelScope, so any work the controller launches in that scope is cancelled
     * when this ViewModel is cleared.
     */
    val controller = NotificationController(viewModelScope)

    val state: StateFlow<NotificationState> get() = controller.state
    val event: SharedFlow<NotificationEvent> get() = controller.event

    fun onInteraction(interaction: NotificationInteraction) {
        controller.onInteraction(interaction)
    }
}
