package com.cynelia.app.screen.common.leads.filters

/**
 * State reducer that rebuilds list from the controller once an agency result has arrived.
 */
class LeadListFilterControllerOnAgencyReceivedClosure2x1(private val controller: LeadListFilterController): (LeadListFilterState) -> LeadListFilterState {
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        return state.copy(list = controller.createListBlocs())
    }
}
