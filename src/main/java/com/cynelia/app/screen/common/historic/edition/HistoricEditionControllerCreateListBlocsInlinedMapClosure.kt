/*
 * Flow of action-type list items: collecting it collects the Int source through
 * ActionTypeListFlowCollector, so ids are mapped only while something collects.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsInlinedMapClosure(
    private val flow: Flow<Int>
) : Flow<HistoricEditionItem.HistoricEditionList> {
    override suspend fun collect(collector: FlowCollector<HistoricEditionItem.HistoricEditionList>) {
        flow.collect(ActionTypeListFlowCollector(collector))
    }
}
