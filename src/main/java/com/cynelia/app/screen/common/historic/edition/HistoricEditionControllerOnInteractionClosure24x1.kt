/*
 * Returns a copy of the state with calendarTime set to null and all other fields unchanged.
 */
package com.cynelia.app.screen.common.historic.edition

internal object HistoricEditionControllerOnInteractionClosure24x1 : (HistoricEditionState) -> HistoricEditionState {
    override fun invoke(state: HistoricEditionState): HistoricEditionState =
        state.copy(calendarTime = null)
}
