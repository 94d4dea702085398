/*
 * Turns each incoming string into a CONTACT HistoricEditionAdd and emits it downstream.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionAddType
import com.cynelia.app.models.common.historic.HistoricEditionItem

import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsMap8Collector<T> constructor(
    private val unsafeFlow: FlowCollector<HistoricEditionItem.HistoricEditionAdd>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        return unsafeFlow.emit(
            // The body of 'map' is inlined here.
            value.let {
                HistoricEditionItem.HistoricEditionAdd(
                    (it as String?).orEmpty(),
                    HistoricEditionAddType.CONTACT
                )
            }
        )
    }
}
