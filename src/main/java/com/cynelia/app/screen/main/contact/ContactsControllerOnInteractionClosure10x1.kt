/*
 * Opens the filters by copying the controller's current open type into the state's showFilters
 * field.
 */
package com.cynelia.app.screen.main.contact

internal class ContactsControllerOnInteractionClosure10x1 (
    private val controller : ContactsController
) : (ContactsState) -> ContactsState {
    override fun invoke(state : ContactsState) : ContactsState = state.copy(
        showFilters = controller.openType
    )
}
