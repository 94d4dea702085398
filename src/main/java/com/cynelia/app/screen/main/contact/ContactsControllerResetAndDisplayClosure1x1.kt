/*
 * Reducer that flags a contact update as in progress and copies the controller's nbFilters into
 * the state.
 */
package com.cynelia.app.screen.main.contact

internal class ContactsControllerResetAndDisplayClosure1x1(
    private val controller: ContactsController
) : (ContactsState) -> ContactsState {
    override fun invoke(state: ContactsState): ContactsState {
        // nbFilters is read when the reducer runs, not when it is constructed.
        return state.copy(
            updateContactInProgress = true,
            nbFilters = controller.nbFilters,
        )
    }
}
