/*
 * State reducer that replaces items with a new list built by toList, so later changes to
 * currentList do not reach the state.
 */
package com.cynelia.app.screen.common.leads

import com.cynelia.app.models.leads.LeadListBloc

internal class LeadsControllerToggleExpandClosure2(
    private val currentList: List<LeadListBloc>
) : (LeadsState) -> LeadsState {
    override fun invoke(state: LeadsState): LeadsState {
        return state.copy(
            items = currentList.toList()
        )
    }
}
