/*
 * Reducer that places a ContactListItem with id -1 ahead of the existing items.
 */
package com.cynelia.app.screen.main.contact

import com.cynelia.app.models.contact.ContactListItem

internal object PrependNewContactItem : (ContactsState) -> ContactsState {
    override fun invoke(state: ContactsState): ContactsState {
        // A new list is built each call, so two calls on [5] give [-1, -1, 5].
        return state.copy(items = listOf(ContactListItem(id = -1)) + state.items)
    }
}
