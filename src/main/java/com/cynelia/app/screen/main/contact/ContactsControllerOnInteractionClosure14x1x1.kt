/*
 * Appends one extra item with id -1 to the end of the current item list, keeping the existing
 * items in order.
 */
package com.cynelia.app.screen.main.contact

import com.cynelia.app.models.contact.ContactListItem

internal object ContactsControllerOnInteractionClosure14x1x1 : (ContactsState) -> ContactsState {
    override fun invoke(state : ContactsState) : ContactsState = state.copy(
        items = state.items + ContactListItem(id = -1)
    )
}
