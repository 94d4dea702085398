/*
 * Cold flow of HistoricEditionOpen items built from the wrapped flow's nullable ints, each
 * converted by a Map5 collector into a user entry.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsInlinedMapClosure5  constructor(
    private val unsafeTransformInlined: Flow<Int?>
) : Flow<HistoricEditionItem.HistoricEditionOpen> {
    /**
     * Upstream values pass one by one, in their original order, to the downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<HistoricEditionItem.HistoricEditionOpen>) {
        unsafeTransformInlined.collect(HistoricEditionControllerCreateListBlocsMap5Collector(collector))
    }
}
