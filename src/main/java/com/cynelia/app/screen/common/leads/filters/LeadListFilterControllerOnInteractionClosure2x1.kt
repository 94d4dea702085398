package com.cynelia.app.screen.common.leads.filters

/**
 * Reducer that rebuilds list from the controller's current filters, leaving other fields
 * unchanged.
 */
class LeadListFilterControllerOnInteractionClosure2x1(private val controller: LeadListFilterController): (LeadListFilterState) -> LeadListFilterState {
    override fun invoke(state: LeadListFilterState): LeadListFilterState = state.copy(list = controller.createListBlocs())
}
