package com.cynelia.app.screen.common.leads.filters

/**
 * Clearing dialogList closes the single-choice dialog; nothing else in the state changes.
 */
object LeadListFilterControllerOnInteractionClosure13x1: (LeadListFilterState) -> LeadListFilterState {
    override fun invoke(state: LeadListFilterState): LeadListFilterState = state.copy(dialogList = null)
}
