/*
 * Wraps WelcomeController in an Android ViewModel, exposing the controller's state, events and
 * interaction handler unchanged. The controller is built on viewModelScope, so anything it
 * launches there is cancelled when the ViewModel is cleared.
 */
package com.cynelia.app.android.screen.authentification.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.authentification.welcome.WelcomeController
import com.cynelia.app.screen.authentification.welcome.WelcomeEvent
import com.cynelia.app.screen.authentification.welcome.WelcomeInteraction
import com.cynelia.app.screen.authentification.welcome.WelcomeState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class WelcomeViewModel : ViewModel() {

    private val controller = WelcomeController(viewModelScope)

    /**
     * These getters return the controller's own flows on every access, so collectors observe the
     * controller directly.
     */
    val state: StateFlow<WelcomeState>
        get() = controller.state

    val event: SharedFlow<WelcomeEvent>
        get() = controller.event

    fun onInteraction(interaction: WelcomeInteraction) {
        controller.onInteraction(interaction)
    }
}
