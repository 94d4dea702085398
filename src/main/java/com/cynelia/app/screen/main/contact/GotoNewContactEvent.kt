/*
 * Event factory returning ContactsEvent.GotoNewContact, passed to sendEvent by
 * ContactsControllerSendEventClosure.
 */
package com.cynelia.app.screen.main.contact

internal object GotoNewContactEvent : () -> ContactsEvent {
    override fun invoke(): ContactsEvent {
        return ContactsEvent.GotoNewContact
    }
}
