package com.cynelia.app.screen.common.leads.edition

/**
 * State reduction to clear the calendar time.
 */
internal object LeadEditionControllerOnInteractionClosure10x1 : (LeadEditionState) -> LeadEditionState {
    /**
     * Only calendarTime is cleared; the picked date in calendarDate stays as it is.
     */
    override fun invoke(state: LeadEditionState): LeadEditionState = state.copy(
        calendarTime = null,
    )
}
