/*
 * Wraps each incoming string unchanged in a HistoricEditionAdd item of type PRODUCT and passes it
 * to the wrapped collector, one item per value, in arrival order.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionAddType
import com.cynelia.app.models.common.historic.HistoricEditionItem
import kotlinx.coroutines.flow.FlowCollector

class AddProductFlowCollector(
    private val unsafeFlow: FlowCollector<HistoricEditionItem.HistoricEditionAdd>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        unsafeFlow.emit(
            HistoricEditionItem.HistoricEditionAdd(
                value,
                HistoricEditionAddType.PRODUCT
            )
        )
    }
}
