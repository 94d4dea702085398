/*
 * Reducer that resets only displayUsers to null and keeps the current list blocs instead of
 * rebuilding them.
 */
package com.cynelia.app.screen.common.leads.filters

internal object LeadListFilterControllerOnInteractionClosure6x1 : Function1<LeadListFilterState, LeadListFilterState> {
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        return state.copy(
            displayUsers = null
        )
    }
}
