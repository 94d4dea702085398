/*
 * Hosts a CalendarsController tied to viewModelScope, so the controller's coroutines are cancelled
 * when this view model is cleared. It exposes the controller's state and event flows and passes
 * each interaction on unchanged.
 */
package com.cynelia.app.android.screen.main.home.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.home.calendar.CalendarsController
import com.cynelia.app.screen.main.home.calendar.CalendarsEvent
import com.cynelia.app.screen.main.home.calendar.CalendarsInteraction
import com.cynelia.app.screen.main.home.calendar.CalendarsState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class CalendarsViewModel : ViewModel() {

    /******************************************** LIFECYCLE *******************************************************/

    private val controller = CalendarsController(viewModelScope)

    /**
     * These getters read through to the controller on every access, so observers collect the
     * controller's own flows.
     */
    val state: StateFlow<CalendarsState> get() = controller.state
    val event: SharedFlow<CalendarsEvent> get() = controller.event

    /**************************************** INTERACTION *******************************************************/

    fun onInteraction(interaction: CalendarsInteraction) {
        controller.onInteraction(interaction)
    }
}
