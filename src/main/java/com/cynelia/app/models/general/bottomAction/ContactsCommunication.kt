/*
 * Six channels for reaching a contact, each a BottomActionType value.
 */
package com.cynelia.app.models.general.bottomAction

enum class ContactsCommunication : BottomActionType {
    PHONE,
    SMS,
    MAIL,
    WHATSAPP,
    COPY,
    WEB
}
