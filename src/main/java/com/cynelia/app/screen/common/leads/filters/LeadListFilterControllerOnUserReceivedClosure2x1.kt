/*
 * Reducer that replaces the list with controller.createListBlocs() output and leaves every other
 * field, including displayUsers and displayAgency, untouched.
 */
package com.cynelia.app.screen.common.leads.filters

internal class LeadListFilterControllerOnUserReceivedClosure2x1(
    private val controller: LeadListFilterController
) : Function1<LeadListFilterState, LeadListFilterState> {
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        return state.copy(
            list = controller.createListBlocs()
        )
    }
}
