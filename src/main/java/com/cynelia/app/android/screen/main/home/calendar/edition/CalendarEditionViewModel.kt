/*
 * Android ViewModel that hosts a CalendarEditionController for one calendar id, exposing its state
 * and event flows and forwarding each interaction to it unchanged.
 */
package com.cynelia.app.android.screen.main.home.calendar.edition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.screen.main.home.calendar.edition.CalendarEditionController
import com.cynelia.app.screen.main.home.calendar.edition.CalendarEditionEvent
import com.cynelia.app.screen.main.home.calendar.edition.CalendarEditionInteraction
import com.cynelia.app.screen.main.home.calendar.edition.CalendarEditionState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class CalendarEditionViewModel(calendarId: Int) : ViewModel() {

    /**
     * Built on viewModelScope, so any coroutine the controller launches in this scope is cancelled
     * when the ViewModel is cleared.
     */
    private val controller = CalendarEditionController(viewModelScope, calendarId)

    val state: StateFlow<CalendarEditionState>
        get() = controller.state
    val event: SharedFlow<CalendarEditionEvent>
        get() = controller.event

    fun onInteraction(interaction: CalendarEditionInteraction) {
        controller.onInteraction(interaction)
    }

    /**
     * Supplies the calendar id to the constructor; modelClass is not inspected and the new
     * instance is cast to the requested type.
     */
    class Factory(private val calendarId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CalendarEditionViewModel(calendarId) as T
        }
    }
}
