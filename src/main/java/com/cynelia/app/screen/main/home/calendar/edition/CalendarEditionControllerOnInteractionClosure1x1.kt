/*
 * Marks the edition state as loading by returning a copy with loading true, changing nothing else.
 */
package com.cynelia.app.screen.main.home.calendar.edition

internal object CalendarEditionControllerOnInteractionClosure1x1 : (CalendarEditionState) -> CalendarEditionState {
    override fun invoke(state: CalendarEditionState) = state.copy(loading = true)
}
