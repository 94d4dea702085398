/*
 * Counterpart of the ClosureTwo-one reducer: copies the state with updateContactInProgress set to
 * false and everything else kept.
 */
package com.cynelia.app.screen.main.contact

internal object ContactsControllerOnInteractionClosure2x2 : (ContactsState) -> ContactsState {
    override fun invoke(state: ContactsState): ContactsState {
        return state.copy(
            updateContactInProgress = false,
        )
    }
}
