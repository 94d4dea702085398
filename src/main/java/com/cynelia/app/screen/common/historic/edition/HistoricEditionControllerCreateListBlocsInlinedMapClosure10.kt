/*
 * Flow of PRODUCT add items: every collect call collects the string source anew through a fresh
 * AddProductFlowCollector wrapping the caller's collector.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsInlinedMapClosure10(
    private val flow: Flow<String>
) : Flow<HistoricEditionItem.HistoricEditionAdd> {
    override suspend fun collect(collector: FlowCollector<HistoricEditionItem.HistoricEditionAdd>) {
        flow.collect(AddProductFlowCollector(collector))
    }
}
