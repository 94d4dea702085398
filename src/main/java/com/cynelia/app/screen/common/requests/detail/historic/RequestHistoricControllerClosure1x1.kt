/*
 * Collects each emitted list of Historic records: it stores the list in the controller's
 * listHistoric first, then calls refreshHistory.
 */
package com.cynelia.app.screen.common.requests.detail.historic

import com.cynelia.app.datas.model.db.historic.Historic

import kotlinx.coroutines.flow.FlowCollector

class RequestHistoricControllerClosure1x1(private val controller: RequestHistoricController) : FlowCollector<List<Historic>> {
    override suspend fun emit(value: List<Historic>) {
        controller.listHistoric = value
        controller.refreshHistory()
    }
}
