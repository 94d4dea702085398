/*
 * Closed set of events for the view: show a contact list by open type, open another contact's
 * detail, or browse a URL.
 */
package com.cynelia.app.screen.main.contact.detail.informations

import com.cynelia.app.models.contact.ContactOpenType

sealed class ContactInformationEvent {
    data class DisplayContactList(val type: ContactOpenType, val contactId: Int) : ContactInformationEvent()
    data class GotoContactDetail(val contactId: Int) : ContactInformationEvent()
    data class OpenBrowser(val url: String) : ContactInformationEvent()
}
