/*
 * Reducer that sets inProgress true and snapshots the controller's nbFilters value into state,
 * keeping other fields.
 */
package com.cynelia.app.screen.common.agency

internal class AgenciesControllerResetAndDisplayClosure1x1(private val controller: AgenciesController) : (AgenciesState) -> AgenciesState {
    override fun invoke(state: AgenciesState): AgenciesState {
        return state.copy(
            inProgress = true,
            nbFilters = controller.nbFilters,
        )
    }
}
