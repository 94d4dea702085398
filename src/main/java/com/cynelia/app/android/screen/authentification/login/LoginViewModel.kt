/*
 * Adapts a LoginController to the Android ViewModel lifecycle: the controller is built with
 * viewModelScope, its state and event flows are exposed as they are, and each interaction is
 * forwarded to it unchanged.
 */
package com.cynelia.app.android.screen.authentification.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.authentification.LoginOpenType
import com.cynelia.app.screen.authentification.login.LoginController
import com.cynelia.app.screen.authentification.login.LoginEvent
import com.cynelia.app.screen.authentification.login.LoginInteraction
import com.cynelia.app.screen.authentification.login.LoginState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class LoginViewModel(type: LoginOpenType) : ViewModel() {

    /**
     * viewModelScope is cancelled when this ViewModel is cleared, so work the controller starts in
     * it does not outlive the screen.
     */
    private val controller = LoginController(viewModelScope, type)

    val state: StateFlow<LoginState> get() = controller.state
    val event: SharedFlow<LoginEvent> get() = controller.event

    fun onInteraction(interaction: LoginInteraction) {
        controller.onInteraction(interaction)
    }

    /**
     * Needed because the ViewModel takes a constructor argument, which the default factory cannot
     * supply.
     */
    class Factory(private val type: LoginOpenType) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory serves only LoginViewModel requests.
            return LoginViewModel(type) as T
        }
    }
}
