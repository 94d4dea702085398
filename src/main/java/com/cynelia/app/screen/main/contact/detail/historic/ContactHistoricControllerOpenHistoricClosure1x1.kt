/*
 * Builds the event that opens the editor for one historic entry, with a JSON payload naming the
 * controller's contact and the CONTACT open type.
 */
package com.cynelia.app.screen.main.contact.detail.historic

import com.cynelia.app.models.common.historic.HistoricOpenData
import com.cynelia.app.models.common.historic.HistoricOpenType

import kotlinx.serialization.json.Json

internal class ContactHistoricControllerOpenHistoricClosure1x1(
    private val historicId: Int,
    private val controller: ContactHistoricController
) : () -> ContactHistoricEvent {
    override fun invoke(): ContactHistoricEvent {
        val json = Json.Default
        val strategy = HistoricOpenData.serializer()
        // The contact id is read when invoke runs, not when this object is built.
        val data = HistoricOpenData(
            contactId = controller.contact.id,
            type = HistoricOpenType.CONTACT
        )
        return ContactHistoricEvent.OpenEdition(
            historicId = historicId,
            openData = json.encodeToString(strategy, data)
        )
    }
}
