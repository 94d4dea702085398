/*
 * Produces an event that opens the contact list with the HISTORIC open type on every call.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.contact.ContactOpenType

internal object HistoricEditionControllerOnInteractionClosure10x1 : () -> HistoricEditionEvent {
    override fun invoke(): HistoricEditionEvent {
        return HistoricEditionEvent.DisplayContactList(type = ContactOpenType.HISTORIC)
    }
}
