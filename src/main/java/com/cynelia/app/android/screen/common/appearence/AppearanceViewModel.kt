/*
 * Holds an AppearanceController that is tied to viewModelScope, so the controller's coroutines are
 * cancelled when the ViewModel is cleared. state and event expose the controller's flows through
 * getters, and onInteraction forwards input to it. The view therefore reads state, collects events
 * and sends interactions through this one owner.
 */
package com.cynelia.app.android.screen.common.appearence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.common.appearance.AppearanceController
import com.cynelia.app.screen.common.appearance.AppearanceEvent
import com.cynelia.app.screen.common.appearance.AppearanceInteraction
import com.cynelia.app.screen.common.appearance.AppearanceState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class AppearanceViewModel : ViewModel() {

    private val controller = AppearanceController(viewModelScope)

    val state: StateFlow<AppearanceState>
        get() = controller.state
    val event: SharedFlow<AppearanceEvent>
        get() = controller.event

    fun onInteraction(interaction: AppearanceInteraction) {
        controller.onInteraction(interaction)
    }
}
