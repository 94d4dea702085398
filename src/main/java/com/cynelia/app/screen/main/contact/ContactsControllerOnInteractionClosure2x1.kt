/*
 * Reducer returning a copy of the state with updateContactInProgress set to true and every other
 * field unchanged.
 */
package com.cynelia.app.screen.main.contact

internal object ContactsControllerOnInteractionClosure2x1 : (ContactsState) -> ContactsState {
    override fun invoke(state: ContactsState): ContactsState {
        return state.copy(
            updateContactInProgress = true,
        )
    }
}
