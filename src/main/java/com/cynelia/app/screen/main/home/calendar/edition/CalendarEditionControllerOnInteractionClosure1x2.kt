/*
 * Clears the loading flag by returning a copy of the state with loading false, keeping all other
 * fields.
 */
package com.cynelia.app.screen.main.home.calendar.edition

internal object CalendarEditionControllerOnInteractionClosure1x2 : (CalendarEditionState) -> CalendarEditionState {
    override fun invoke(state: CalendarEditionState) = state.copy(loading = false)
}
