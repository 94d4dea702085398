package com.cynelia.app.screen.common.leads.filters

/**
 * Rebuilds list and clears calendarDate in one copy, closing the date picker with the list
 * refreshed.
 */
class LeadListFilterControllerOnInteractionClosure24x3(private val controller: LeadListFilterController): (LeadListFilterState) -> LeadListFilterState {
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        return state.copy(list = controller.createListBlocs(), calendarDate = null)
    }
}
