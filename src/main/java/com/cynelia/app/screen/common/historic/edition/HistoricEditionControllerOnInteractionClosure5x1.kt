/*
 * Returns a copy of the state with actions set to null, keeping every other field unchanged.
 */
package com.cynelia.app.screen.common.historic.edition

internal object HistoricEditionControllerOnInteractionClosure5x1 : (HistoricEditionState) -> HistoricEditionState {
    override fun invoke(state: HistoricEditionState): HistoricEditionState =
        state.copy(actions = null)
}
