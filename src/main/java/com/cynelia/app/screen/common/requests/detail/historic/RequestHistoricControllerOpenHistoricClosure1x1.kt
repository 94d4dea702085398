/*
 * Builds an OpenEdition event for a historic entry: the id passes through unchanged, and the open
 * data is a JSON string holding the controller's contactId, its request's id and the REQUEST type.
 */
package com.cynelia.app.screen.common.requests.detail.historic

import com.cynelia.app.models.common.historic.HistoricOpenData
import com.cynelia.app.models.common.historic.HistoricOpenType

import kotlinx.serialization.json.Json

class RequestHistoricControllerOpenHistoricClosure1x1(
    private val historicId: Int,
    private val controller: RequestHistoricController
) : () -> RequestHistoricEvent {
    override fun invoke(): RequestHistoricEvent {
        return RequestHistoricEvent.OpenEdition(
            historicId = historicId,
            openData = Json.encodeToString(
                serializer = HistoricOpenData.serializer(),
                value = HistoricOpenData(
                    contactId = controller.contactId,
                    requestId = controller.request.id,
                    type = HistoricOpenType.REQUEST
                )
            )
        )
    }
}
