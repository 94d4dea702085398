/*
 * Cold flow of HistoricEditionAdd items made from the wrapped flow's nullable strings by a Map8
 * collector.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsInlinedMapClosure8  constructor(
    private val unsafeTransformInlined: Flow<String?>
) : Flow<HistoricEditionItem.HistoricEditionAdd> {
    override suspend fun collect(collector: FlowCollector<HistoricEditionItem.HistoricEditionAdd>) {
        // Each collect re-runs the upstream flow, and no value is kept between collections.
        unsafeTransformInlined.collect(HistoricEditionControllerCreateListBlocsMap8Collector(collector))
    }
}
