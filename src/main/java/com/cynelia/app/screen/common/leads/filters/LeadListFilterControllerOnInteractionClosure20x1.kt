package com.cynelia.app.screen.common.leads.filters

/**
 * Rebuilds list and clears dialogListMulti together, closing the multi-choice dialog with a
 * refreshed list.
 */
class LeadListFilterControllerOnInteractionClosure20x1(private val controller: LeadListFilterController): (LeadListFilterState) -> LeadListFilterState {
    override fun invoke(state: LeadListFilterState): LeadListFilterState = state.copy(list = controller.createListBlocs(), dialogListMulti = null)
}
