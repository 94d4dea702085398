/*
 * Builds the contacts state after data arrives: it swaps in the updated items, takes pagination
 * from the controller, clears the update-in-progress flag and recomputes the counter from the
 * controller's contact count.
 */
package com.cynelia.app.screen.main.contact

import com.cynelia.app.models.contact.ContactListItem
import com.cynelia.app.screen.ApplicationInjector

internal class ContactsControllerBindDataClosure2x1 (
    private val controller : ContactsController,
    private val updatedStateList : List<ContactListItem>
) : (ContactsState) -> ContactsState {
    override fun invoke(state : ContactsState) : ContactsState = state.copy(
        counter = ApplicationInjector.getCounter(controller.nbContacts),
        updateContactInProgress = false,
        items = updatedStateList,
        pagination = controller.pagination.data
    )
}
