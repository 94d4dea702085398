/*
 * Returns a copy of the state with saveOrUpdateInProgress set to false, keeping every other field
 * unchanged.
 */
package com.cynelia.app.screen.common.historic.edition

internal object HistoricEditionControllerOnInteractionClosure3x2 : (HistoricEditionState) -> HistoricEditionState {
    override fun invoke(state: HistoricEditionState): HistoricEditionState =
        state.copy(saveOrUpdateInProgress = false)
}
