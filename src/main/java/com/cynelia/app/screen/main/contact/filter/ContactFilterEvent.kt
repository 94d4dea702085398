/*
 * Sealed event type for the contact filter screen, with Close its only case.
 */
package com.cynelia.app.screen.main.contact.filter

sealed class ContactFilterEvent {

    data object Close : ContactFilterEvent()
}
