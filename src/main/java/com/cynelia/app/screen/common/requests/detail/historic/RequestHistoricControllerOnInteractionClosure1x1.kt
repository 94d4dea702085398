/*
 * State reducer that returns a copy of the given state with blocs swapped for the captured list;
 * other fields stay unchanged.
 */
package com.cynelia.app.screen.common.requests.detail.historic

import com.cynelia.app.models.product.detail.historic.HistoricBloc

class RequestHistoricControllerOnInteractionClosure1x1(private val newBlocs: List<HistoricBloc>) : (RequestHistoricState) -> RequestHistoricState {
    override fun invoke(state: RequestHistoricState): RequestHistoricState {
        return state.copy(blocs = newBlocs)
    }
}
