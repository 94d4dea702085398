/*
 * Produces a GotoHistoricEdition event whose payload is a JSON string rather than an object.
 */
package com.cynelia.app.screen.main.contact.detail

import com.cynelia.app.models.common.historic.HistoricOpenData
import com.cynelia.app.models.common.historic.HistoricOpenType

import kotlinx.serialization.json.Json

internal class ContactDetailControllerOnInteractionClosure1x16(
    private val controller: ContactDetailController
) : (() -> ContactDetailEvent) {
    override fun invoke(): ContactDetailEvent {
        // A HistoricOpenData with the controller's contactId and type CONTACT is encoded with its
        // kotlinx serializer. The receiver must decode the string with that same serializer.
        return ContactDetailEvent.GotoHistoricEdition(
            Json.encodeToString(
                HistoricOpenData.serializer(),
                HistoricOpenData(
                    contactId = controller.contactId,
                    type = HistoricOpenType.CONTACT
                )
            )
        )
    }
}
