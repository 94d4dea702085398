/*
 * Stateless reducer that clears showFilters to null, keeping other state fields.
 */
package com.cynelia.app.screen.common.agency

internal object AgenciesControllerOnInteractionClosure3x1 : (AgenciesState) -> AgenciesState {
    override fun invoke(state: AgenciesState): AgenciesState = state.copy(showFilters = null)
}
