/*
 * Two ways to create a contact, both exposed as BottomActionType values.
 */
package com.cynelia.app.models.general.bottomAction

enum class ContactsCreate : BottomActionType {
    CREATE_NEW_CONTACT,
    CREATE_FROM_MOBILE
}
