package com.cynelia.app.screen.common.leads.filters

/**
 * Rebuilds list and clears dialogList in one copy, so the list refreshes as the dialog
 * closes.
 */
class LeadListFilterControllerOnInteractionClosure15x1(private val controller: LeadListFilterController): (LeadListFilterState) -> LeadListFilterState {
    override fun invoke(state: LeadListFilterState): LeadListFilterState = state.copy(list = controller.createListBlocs(), dialogList = null)
}
