/*
 * Reducer that swaps in a freshly built list from controller.createListBlocs() and resets
 * displayUsers to null in one copy.
 */
package com.cynelia.app.screen.common.leads.filters

internal class LeadListFilterControllerOnInteractionClosure5x1(
    private val controller: LeadListFilterController
) : Function1<LeadListFilterState, LeadListFilterState> {
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        return state.copy(
            list = controller.createListBlocs(),
            displayUsers = null
        )
    }
}
