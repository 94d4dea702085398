/*
 * An Android ViewModel that forwards state, one-time events and interactions to an
 * ApplicationController. The controller runs in viewModelScope, so its coroutines are cancelled
 * when the ViewModel is cleared.
 */
package com.cynelia.app.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.ApplicationController
import com.cynelia.app.screen.ApplicationEvent
import com.cynelia.app.screen.ApplicationInteraction
import com.cynelia.app.screen.ApplicationState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ApplicationViewModel : ViewModel() {

    private val controller = ApplicationController(viewModelScope)

    /**
     * The state of the screen
     */
    val state: StateFlow<ApplicationState> get() = controller.state

    /**
     * One-time events
     */
    val event: SharedFlow<ApplicationEvent> get() = controller.event

    /**
     * Use cases and services triggers
     */
    fun onInteraction(interaction: ApplicationInteraction) = controller.onInteraction(interaction)

}
