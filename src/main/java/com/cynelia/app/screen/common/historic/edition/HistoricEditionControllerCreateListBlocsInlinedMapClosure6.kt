/*
 * Cold flow of HistoricEditionOpen items for co-agencies: each nullable int from the wrapped flow
 * goes through a Map6 collector, which needs the controller for its lookup.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsInlinedMapClosure6  constructor(
    private val unsafeTransformInlined: Flow<Int?>, private val controller: HistoricEditionController
) : Flow<HistoricEditionItem.HistoricEditionOpen> {
    override suspend fun collect(collector: FlowCollector<HistoricEditionItem.HistoricEditionOpen>) {
        // The same controller instance is handed to every collector created here.
        unsafeTransformInlined.collect(HistoricEditionControllerCreateListBlocsMap6Collector(collector, controller))
    }
}
