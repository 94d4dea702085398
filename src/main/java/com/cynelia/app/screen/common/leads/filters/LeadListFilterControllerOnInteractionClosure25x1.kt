package com.cynelia.app.screen.common.leads.filters

/**
 * Sets calendarDate to null, closing the date picker without touching blocs or filters.
 */
internal object LeadListFilterControllerOnInteractionClosure25x1 : Function1<LeadListFilterState, LeadListFilterState> {
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        return state.copy(
            calendarDate = null
        )
    }
}
