package com.cynelia.app.screen.common.leads.edition

import com.cynelia.app.models.calendar.CalendarTime
import com.cynelia.app.models.product.search.CriteriaDateTimeType

/**
 * State reduction to set the calendar time on the state.
 */
internal class LeadEditionControllerOnInteractionClosure9x1(
    private val calendarTime: CalendarTime<CriteriaDateTimeType>?,
) : (LeadEditionState) -> LeadEditionState {
    /**
     * A null calendarTime clears it, just as LeadEditionControllerOnInteractionClosure10x1
     * does.
     */
    override fun invoke(state: LeadEditionState): LeadEditionState = state.copy(calendarTime = calendarTime)
}
