/*
 * Builds a GotoContact event from the id of the contact captured at construction.
 */
package com.cynelia.app.screen.common.leads.detail.information

import com.cynelia.app.datas.model.db.contact.Contact

internal class LeadInformationControllerOnInteractionClosure2x1x1(private val contact: Contact) : () -> LeadInformationEvent {

    override fun invoke() = LeadInformationEvent.GotoContact(contact.id)
}
