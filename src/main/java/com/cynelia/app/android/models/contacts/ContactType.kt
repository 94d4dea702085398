/*
 * Contact list rows are either a wrapped ContactList entry or a text header, and both carry an Int
 * id.
 */
package com.cynelia.app.android.models.contacts

import com.cynelia.app.models.contact.ContactList

sealed class ContactType {
    abstract val id: Int

    data class Item(
        override val id: Int,
        val contact: ContactList,
    ) : ContactType()

    data class Header(
        override val id: Int,
        val label: String,
    ) : ContactType()
}
