/*
 * Collects each emitted historic list by storing it on the controller and then rebuilding the
 * history from that stored list.
 */
package com.cynelia.app.screen.main.products.detail.historic

import com.cynelia.app.datas.model.db.historic.Historic
import kotlinx.coroutines.flow.FlowCollector

internal class ProductHistoricControllerClosure1x1(
    private val controller: ProductHistoricController
) : FlowCollector<List<Historic>> {
    
    override suspend fun emit(value: List<Historic>) {
        controller.listHistoric = value
        controller.refreshHistory()
    }
}
