/*
 * Reducer that resets only displayAgency to null and leaves the list blocs already in state.
 */
package com.cynelia.app.screen.common.leads.filters

internal object LeadListFilterControllerOnInteractionClosure9x1 : Function1<LeadListFilterState, LeadListFilterState> {
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        return state.copy(
            displayAgency = null
        )
    }
}
