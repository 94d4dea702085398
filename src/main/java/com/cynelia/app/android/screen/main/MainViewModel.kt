/*
 * Wraps MainController in an Android ViewModel so that it runs in viewModelScope and outlives
 * configuration changes. The ViewModel exposes the controller's state and event flows and forwards
 * each interaction to it.
 */
package com.cynelia.app.android.screen.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.MainController
import com.cynelia.app.screen.main.MainEvent
import com.cynelia.app.screen.main.MainInteraction
import com.cynelia.app.screen.main.MainState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class MainViewModel : ViewModel() {

    val state: StateFlow<MainState>
        get() = controller.state

    val event: SharedFlow<MainEvent>
        get() = controller.event

    private val controller = MainController(viewModelScope)

    fun onInteraction(interaction: MainInteraction) {
        controller.onInteraction(interaction)
    }
}
