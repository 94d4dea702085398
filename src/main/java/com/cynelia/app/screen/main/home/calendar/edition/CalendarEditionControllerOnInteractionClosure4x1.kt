/*
 * Puts a time, captured when the closure is built and possibly null, into the calendarTime of the
 * state it is applied to, by copying that state.
 */
package com.cynelia.app.screen.main.home.calendar.edition

import com.cynelia.app.models.calendar.CalendarTime
import com.cynelia.app.models.product.search.CriteriaTimeZoneType

internal class CalendarEditionControllerOnInteractionClosure4x1(
    private val calendarTime: CalendarTime<CriteriaTimeZoneType>?
) : (CalendarEditionState) -> CalendarEditionState {
    override fun invoke(state: CalendarEditionState) =
        state.copy(calendarTime = calendarTime)
}
