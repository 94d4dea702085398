/*
 * State reducer that sets showFilters to the controller's current openType, copying all other
 * fields.
 */
package com.cynelia.app.screen.common.agency

internal class AgenciesControllerOnInteractionClosure2x1(private val controller: AgenciesController) : (AgenciesState) -> AgenciesState {
    override fun invoke(state: AgenciesState): AgenciesState {
        return state.copy(showFilters = controller.openType)
    }
}
