/*
 * Flow of MESSAGE edit items: collecting it runs the string source through
 * MessageEditFlowCollector, which needs the controller to look up the message label for every
 * emitted text.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsInlinedMapClosure11(
    private val flow: Flow<String>,
    private val controller: HistoricEditionController
) : Flow<HistoricEditionItem.HistoricEditionEdit> {
    override suspend fun collect(collector: FlowCollector<HistoricEditionItem.HistoricEditionEdit>) {
        flow.collect(MessageEditFlowCollector(collector, controller))
    }
}
