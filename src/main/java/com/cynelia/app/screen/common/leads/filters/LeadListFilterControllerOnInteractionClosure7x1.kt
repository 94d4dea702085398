/*
 * Reducer that sets displayAgency to AgencyOpenType.LEAD_FILTER, the agency-side match of the
 * reducer that sets displayUsers.
 */
package com.cynelia.app.screen.common.leads.filters

import com.cynelia.app.models.agency.AgencyOpenType

internal object LeadListFilterControllerOnInteractionClosure7x1 : Function1<LeadListFilterState, LeadListFilterState> {
    override fun invoke(state: LeadListFilterState): LeadListFilterState {
        return state.copy(
            displayAgency = AgencyOpenType.LEAD_FILTER
        )
    }
}
