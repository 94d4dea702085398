/*
 * Android ViewModel that wraps a UserController, exposes its state and event flows, and forwards
 * UI interactions to it, passing the constructor's open type to both the controller and any filter
 * controller it creates.
 */
package com.cynelia.app.android.screen.common.users

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.screen.common.filter.FilterController
import com.cynelia.app.screen.common.users.UserController
import com.cynelia.app.screen.common.users.UserEvent
import com.cynelia.app.screen.common.users.UserInteraction
import com.cynelia.app.screen.common.users.UserState
import com.cynelia.app.screen.common.users.filter.UserFilterController

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class UserViewModel(private val openType: UserOpenType = UserOpenType.DEFAULT): ViewModel() {

    /**
     * Runs in viewModelScope, so the controller's coroutines are cancelled when this ViewModel is
     * cleared.
     */
    private val controller = UserController(
        viewModelScope,
        openType
    )

    val state: StateFlow<UserState>
        get() = controller.state

    val event: SharedFlow<UserEvent>
        get() = controller.event

    fun createFilterController(): FilterController {
        // Each call builds a new filter controller; none is cached or shared.
        return UserFilterController(viewModelScope, openType)
    }

    fun onInteraction(interaction: UserInteraction) = controller.onInteraction(interaction)

    class Factory(private val openType: UserOpenType) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a UserViewModel whatever modelClass is requested, so this factory must only
            // be used for UserViewModel.
            return UserViewModel(openType) as T
        }
    }
}
