/*
 * Stores a calendar date, captured when the closure is built and possibly null, into whichever
 * edition state it is applied to, by copying that state.
 */
package com.cynelia.app.screen.main.home.calendar.edition

import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.models.product.search.CriteriaDatesType

internal class CalendarEditionControllerOnInteractionClosure2x1(private val calendarDate: CalendarDate<CriteriaDatesType>?) :
    (CalendarEditionState) -> CalendarEditionState {
    override fun invoke(state: CalendarEditionState) =
        state.copy(calendarDate = calendarDate)
}
