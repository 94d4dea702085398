/*
 * Flow of historic date items: collecting it passes each LocalDate of the source through
 * HistoricDateFlowCollector, which reads the controller's default time and country at each
 * emission, not at construction.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalDate

class HistoricEditionControllerCreateListBlocsInlinedMapClosure2(
    private val flow: Flow<LocalDate>,
    private val controller: HistoricEditionController
) : Flow<HistoricEditionItem.HistoricEditionDate> {
    override suspend fun collect(collector: FlowCollector<HistoricEditionItem.HistoricEditionDate>) {
        flow.collect(HistoricDateFlowCollector(collector, controller))
    }
}
