/*
 * Reducer that puts in the bloc list captured at construction and sets loading to false, keeping
 * other fields.
 */
package com.cynelia.app.screen.common.leads.detail.information

import com.cynelia.app.models.leads.detail.LeadDetailBloc

internal class LeadInformationControllerRefreshClosure1x1(
    private val newBlocs: List<LeadDetailBloc>
) : (LeadInformationState) -> LeadInformationState {

    override fun invoke(state: LeadInformationState) = state.copy(
        blocs = newBlocs,
        loading = false
    )
}
