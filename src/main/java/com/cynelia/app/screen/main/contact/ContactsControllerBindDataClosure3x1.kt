/*
 * Replaces the state's item list with the given list and takes pagination from the controller,
 * leaving every other field of the state unchanged.
 */
package com.cynelia.app.screen.main.contact

import com.cynelia.app.models.contact.ContactListItem

internal class ContactsControllerBindDataClosure3x1 (
    private val newListState : List<ContactListItem>,
    private val controller : ContactsController
) : (ContactsState) -> ContactsState {
    override fun invoke(state : ContactsState) : ContactsState = state.copy(
        items = newListState,
        pagination = controller.pagination.data
    )
}
