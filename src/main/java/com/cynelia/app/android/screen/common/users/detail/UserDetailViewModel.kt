/*
 * Adapts UserDetailController to the Android ViewModel lifecycle for one user id. The controller
 * runs in viewModelScope, which is cancelled when the ViewModel is cleared. The view reads state
 * and event from it and sends clicks back through onInteraction.
 */
package com.cynelia.app.android.screen.common.users.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.common.users.detail.UserDetailController
import com.cynelia.app.screen.common.users.detail.UserDetailEvent
import com.cynelia.app.screen.common.users.detail.UserDetailInteraction
import com.cynelia.app.screen.common.users.detail.UserDetailState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class UserDetailViewModel(
    userId: Int,
) : ViewModel() {

    private val controller = UserDetailController(
        scope = viewModelScope,
        userId = userId,
    )

    /**
     * Both getters pass the controller's flows through without copying or buffering them.
     */
    val state: StateFlow<UserDetailState>
        get() = controller.state

    val event: SharedFlow<UserDetailEvent>
        get() = controller.event

    fun onInteraction(interaction: UserDetailInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val userId: Int,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds a UserDetailViewModel, whatever modelClass is requested, so the cast
            // only holds when this factory is used for that class.
            return UserDetailViewModel(userId) as T
        }
    }
}
