/*
 * Reducer that sets displayUsers to UserOpenType.LEAD_FILTER, copying every other field of the
 * state unchanged.
 */
package com.cynelia.app.screen.common.leads.filters

import com.cynelia.app.models.user.UserOpenType

internal object LeadListFilterControllerOnInteractionClosure4x1 : Function1<LeadListFilterState, LeadListFilterState> {
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        return state.copy(
            displayUsers = UserOpenType.LEAD_FILTER
        )
    }
}
