/*
 * State reducer that closes the calendar by setting calendarDate to null and leaving all else
 * unchanged.
 */
package com.cynelia.app.screen.common.historic.edition

internal object HistoricEditionControllerOnInteractionClosure21x1 : (HistoricEditionState) -> HistoricEditionState {
    override fun invoke(state: HistoricEditionState): HistoricEditionState {
        return state.copy(calendarDate = null)
    }
}
