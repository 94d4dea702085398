/*
 * A state reducer that returns a copy of the given HistoricEditionState whose blocs are replaced
 * by the list captured at construction.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionBloc

internal class HistoricEditionControllerClosure1x1 (private val blocs: List<HistoricEditionBloc>) : (HistoricEditionState) -> HistoricEditionState {

    override fun invoke(state: HistoricEditionState): HistoricEditionState {
        return state.copy(
            blocs = blocs
        )
    }
}
