/*
 * Clears the time selection by returning a copy of the state with calendarTime null, keeping all
 * other fields.
 */
package com.cynelia.app.screen.main.home.calendar.edition

internal object CalendarEditionControllerOnInteractionClosure5x1 : (CalendarEditionState) -> CalendarEditionState {
    override fun invoke(state: CalendarEditionState) =
        state.copy(calendarTime = null)
}
