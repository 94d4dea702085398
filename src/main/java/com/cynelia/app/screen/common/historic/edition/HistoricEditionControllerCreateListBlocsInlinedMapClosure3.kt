/*
 * Flow of EVENT switch items: collecting it routes each nullable Int of the source through
 * EventSwitchFlowCollector, so nulls reach it and become an off switch rather than being skipped.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsInlinedMapClosure3(
    private val flow: Flow<Int?>,
    private val controller: HistoricEditionController
) : Flow<HistoricEditionItem.HistoricEditionSwitch> {
    override suspend fun collect(collector: FlowCollector<HistoricEditionItem.HistoricEditionSwitch>) {
        flow.collect(EventSwitchFlowCollector(collector, controller))
    }
}
