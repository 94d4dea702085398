/*
 * Reducer that replaces only the state's blocs with the given list, keeping every other field of
 * the state.
 */
package com.cynelia.app.screen.common.residences.detail.historic

import com.cynelia.app.models.product.detail.historic.HistoricBloc

internal class ResidenceHistoricControllerOnInteractionClosure1x2x1(private val newBlocs: List<HistoricBloc>) :
    (ResidenceHistoricState) -> ResidenceHistoricState {
    override fun invoke(state: ResidenceHistoricState): ResidenceHistoricState {
        return state.copy(blocs = newBlocs)
    }
}
