package com.cynelia.app.screen.common.leads.filters

/**
 * Rebuilds list and clears calendarDate together, so the date picker closes as the list
 * refreshes.
 */
class LeadListFilterControllerOnInteractionClosure24x1(private val controller: LeadListFilterController): (LeadListFilterState) -> LeadListFilterState {
    override fun invoke(state: LeadListFilterState): LeadListFilterState = state.copy(list = controller.createListBlocs(), calendarDate = null)
}
