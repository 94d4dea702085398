package com.cynelia.app.screen.common.leads.filters

internal class LeadListFilterControllerOnInteractionClosure8x1(
    private val controller: LeadListFilterController
) : Function1<LeadListFilterState, LeadListFilterState> {
    /**
     * Rebuilds blocs from current filters and closes the agency picker in one copy.
     */
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        return state.copy(
            list = controller.createListBlocs(),
            displayAgency = null
        )
    }
}
