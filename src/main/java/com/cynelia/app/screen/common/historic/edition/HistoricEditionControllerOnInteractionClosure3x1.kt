/*
 * Returns a copy of the state with saveOrUpdateInProgress set to true, keeping every other field
 * unchanged.
 */
package com.cynelia.app.screen.common.historic.edition

internal object HistoricEditionControllerOnInteractionClosure3x1 : (HistoricEditionState) -> HistoricEditionState {
    override fun invoke(state: HistoricEditionState): HistoricEditionState =
        state.copy(saveOrUpdateInProgress = true)
}
