/*
 * Builds a GotoHistoricEdition event whose payload is a JSON string. That string is
 * HistoricOpenData, holding the controller's contactId and the REQUEST type, encoded with the
 * default Json instance. It is encoded again on each call, so it reflects contactId at that time.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.models.common.historic.HistoricOpenData
import com.cynelia.app.models.common.historic.HistoricOpenType

import kotlinx.serialization.json.Json

class RequestDetailControllerOnInteractionClosure1x12(private val controller: RequestDetailController) : () -> RequestDetailEvent {

    override fun invoke(): RequestDetailEvent {
        val encoded = Json.encodeToString(
            HistoricOpenData.serializer(),
            HistoricOpenData(
                contactId = controller.contactId,
                type = HistoricOpenType.REQUEST
            )
        )
        return RequestDetailEvent.GotoHistoricEdition(encoded)
    }
}
