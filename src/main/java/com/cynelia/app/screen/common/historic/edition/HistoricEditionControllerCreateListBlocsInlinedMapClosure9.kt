/*
 * Adapts a flow of historic product rows into a flow of edition product items. Each collection of
 * this flow collects the upstream and passes every emitted list to a new
 * HistoricEditionProductsCollector bound to the controller.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.datas.model.db.historic.HistoricProduct
import com.cynelia.app.models.common.historic.HistoricEditionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsInlinedMapClosure9(
    private val upstream: Flow<List<HistoricProduct>>,
    private val controller: HistoricEditionController
) : Flow<List<HistoricEditionItem.HistoricEditionProduct>> {
    override suspend fun collect(collector: FlowCollector<List<HistoricEditionItem.HistoricEditionProduct>>) {
        upstream.collect(HistoricEditionProductsCollector(collector, controller))
    }
}
