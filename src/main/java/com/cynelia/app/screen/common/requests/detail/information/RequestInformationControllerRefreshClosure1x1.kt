/*
 * Reducer that installs a newly built list of blocs and switches loading off in the same copy, so
 * both change together.
 */
package com.cynelia.app.screen.common.requests.detail.information

import com.cynelia.app.models.request.detail.RequestDetailBloc

internal class RequestInformationControllerRefreshClosure1x1(
    private val newBlocs: List<RequestDetailBloc>,
) : (RequestInformationState) -> RequestInformationState {
    override fun invoke(state: RequestInformationState): RequestInformationState {
        return state.copy(blocs = newBlocs, loading = false)
    }
}
