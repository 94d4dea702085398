/*
 * Closed set of events for the contact detail screen; GotoBack alone carries no data.
 */
package com.cynelia.app.screen.main.contact.detail

sealed class ContactDetailEvent {
    data object GotoBack : ContactDetailEvent()
    data class GotoUpdate(
        val contactId: Int,
    ) : ContactDetailEvent()
    data class GotoHistoricEdition(
        val openData: String,
    ) : ContactDetailEvent()
    data class OpenVCF(
        val path: String,
    ) : ContactDetailEvent()
}
