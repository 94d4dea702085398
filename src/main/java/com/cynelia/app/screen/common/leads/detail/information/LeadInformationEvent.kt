/*
 * Sealed event type with three cases, each carrying one integer id: a user, a contact or a lead.
 */
package com.cynelia.app.screen.common.leads.detail.information

sealed class LeadInformationEvent {

    data class OpenUser(val userId: Int) : LeadInformationEvent()

    data class GotoContact(val contactId: Int) : LeadInformationEvent()

    data class OpenAssociate(val leadId: Int) : LeadInformationEvent()
}
