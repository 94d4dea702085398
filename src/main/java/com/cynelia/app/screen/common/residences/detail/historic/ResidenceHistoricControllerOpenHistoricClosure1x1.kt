/*
 * Builds an OpenEdition event for a historic id. It pairs that id with HistoricOpenData, which
 * holds the controller's residence id and the RESIDENCE type, encoded to a JSON string with the
 * data class's serializer.
 */
package com.cynelia.app.screen.common.residences.detail.historic

import com.cynelia.app.models.common.historic.HistoricOpenData
import com.cynelia.app.models.common.historic.HistoricOpenType
import kotlinx.serialization.json.Json

internal class ResidenceHistoricControllerOpenHistoricClosure1x1(
    private val historicId: Int,
    private val controller: ResidenceHistoricController
) : () -> ResidenceHistoricEvent {

    override fun invoke(): ResidenceHistoricEvent {
        val openData = HistoricOpenData(
            residenceId = controller.residence.id,
            type = HistoricOpenType.RESIDENCE
        )

        val json = Json.encodeToString(
            HistoricOpenData.serializer(),
            openData
        )

        // The historicId is passed through unchanged, so any value given to this closure,
        // including -1, reaches the event as-is.
        return ResidenceHistoricEvent.OpenEdition(
            historicId = historicId,
            openData = json
        )
    }
}
