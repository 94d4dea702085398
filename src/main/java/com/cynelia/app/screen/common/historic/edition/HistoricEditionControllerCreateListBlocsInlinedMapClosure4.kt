/*
 * Cold flow of HistoricEditionFlow items that converts each nullable int from the wrapped flow
 * with a Map4 collector.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsInlinedMapClosure4  constructor(
    private val unsafeTransformInlined: Flow<Int?>
) : Flow<HistoricEditionItem.HistoricEditionFlow> {
    /**
     * Nothing runs until collect is called, and each call collects the upstream flow anew.
     */
    override suspend fun collect(collector: FlowCollector<HistoricEditionItem.HistoricEditionFlow>) {
        unsafeTransformInlined.collect(HistoricEditionControllerCreateListBlocsMap4Collector(collector))
    }
}
