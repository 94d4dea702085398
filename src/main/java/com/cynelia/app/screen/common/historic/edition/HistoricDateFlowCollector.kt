/*
 * Turns each historic date into a HISTORIC_DATE item, pairing it with the controller's default
 * time of day and country before handing it downstream.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionDateType
import com.cynelia.app.models.common.historic.HistoricEditionItem
import com.cynelia.app.platforms.extensions.formatShort
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

class HistoricDateFlowCollector(
    private val unsafeFlow: FlowCollector<HistoricEditionItem.HistoricEditionDate>,
    private val controller: HistoricEditionController
) : FlowCollector<LocalDate> {
    override suspend fun emit(value: LocalDate) {
        // The date is joined with controller.defaultLocalTime into a LocalDateTime, so formatShort
        // sees the same time of day for every date.
        unsafeFlow.emit(
            HistoricEditionItem.HistoricEditionDate(
                LocalDateTime(value, controller.defaultLocalTime).formatShort(),
                "",
                HistoricEditionDateType.HISTORIC_DATE,
                controller.country
            )
        )
    }
}
