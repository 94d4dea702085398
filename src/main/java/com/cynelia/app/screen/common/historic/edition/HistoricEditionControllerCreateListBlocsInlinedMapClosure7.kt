/*
 * Cold flow of HistoricEditionContact items: each nullable Contact from the wrapped flow becomes a
 * labelled entry through a Map7 collector, which reads state from the controller.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.models.common.historic.HistoricEditionItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsInlinedMapClosure7  constructor(
    private val unsafeTransformInlined: Flow<Contact?>, private val controller: HistoricEditionController
) : Flow<HistoricEditionItem.HistoricEditionContact> {
    override suspend fun collect(collector: FlowCollector<HistoricEditionItem.HistoricEditionContact>) {
        // A fresh collector is made per collect call, and it reads the controller at each
        // emission, not when this flow is built.
        unsafeTransformInlined.collect(HistoricEditionControllerCreateListBlocsMap7Collector(collector, controller))
    }
}
