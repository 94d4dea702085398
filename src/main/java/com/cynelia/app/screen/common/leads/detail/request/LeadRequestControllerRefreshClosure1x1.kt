/*
 * State reducer that ends a refresh: it swaps in the new blocs and clears loading, and copy keeps
 * every other field.
 */
package com.cynelia.app.screen.common.leads.detail.request

import com.cynelia.app.models.leads.detail.LeadDetailBloc

internal class LeadRequestControllerRefreshClosure1x1(private val newBlocs: List<LeadDetailBloc>) :
    (LeadRequestState) -> LeadRequestState {

    override fun invoke(p1: LeadRequestState) = p1.copy(
        blocs = newBlocs,
        loading = false
    )
}
