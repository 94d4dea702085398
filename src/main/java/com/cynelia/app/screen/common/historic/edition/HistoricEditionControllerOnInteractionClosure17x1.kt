/*
 * State reducer that closes the dialog list by clearing both its type and its selected value.
 */
package com.cynelia.app.screen.common.historic.edition

internal object HistoricEditionControllerOnInteractionClosure17x1 : (HistoricEditionState) -> HistoricEditionState {
    override fun invoke(state: HistoricEditionState): HistoricEditionState {
        return state.copy(dialogList = null, dialogListSelected = null)
    }
}
