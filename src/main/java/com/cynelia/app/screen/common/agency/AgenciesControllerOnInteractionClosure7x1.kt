/*
 * Stateless reducer that clears contactCommunications to null, leaving other fields unchanged.
 */
package com.cynelia.app.screen.common.agency

internal object AgenciesControllerOnInteractionClosure7x1 : (AgenciesState) -> AgenciesState {
    override fun invoke(state: AgenciesState): AgenciesState = state.copy(contactCommunications = null)
}
