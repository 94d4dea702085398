/*
 * Returns a copy of the state holding the new item list and the controller's current pagination
 * data; all other state fields carry over.
 */
package com.cynelia.app.screen.main.contact

import com.cynelia.app.models.contact.ContactListItem

internal class ContactsControllerBindDataClosure4x1 (
    private val newListState : List<ContactListItem>,
    private val controller : ContactsController
) : (ContactsState) -> ContactsState {
    override fun invoke(state : ContactsState) : ContactsState = state.copy(
        items = newListState,
        pagination = controller.pagination.data
    )
}
