/*
 * State reducer that clears actionsProduct and leaves every other field unchanged.
 */
package com.cynelia.app.screen.common.historic.edition

internal object HistoricEditionControllerOnInteractionClosure13x1 : (HistoricEditionState) -> HistoricEditionState {
    override fun invoke(state: HistoricEditionState): HistoricEditionState {
        return state.copy(actionsProduct = null)
    }
}
