/*
 * Drops any pending calendar date by returning a copy of the state with calendarDate null.
 */
package com.cynelia.app.screen.main.home.calendar.edition

internal object CalendarEditionControllerOnInteractionClosure3x1 : (CalendarEditionState) -> CalendarEditionState {
    override fun invoke(state: CalendarEditionState) =
        state.copy(calendarDate = null)
}
