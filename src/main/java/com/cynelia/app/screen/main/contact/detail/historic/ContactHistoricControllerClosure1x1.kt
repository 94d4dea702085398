/*
 * Collects historic lists from a flow and triggers a history refresh on the controller for each
 * emission.
 */
package com.cynelia.app.screen.main.contact.detail.historic

import com.cynelia.app.datas.model.db.historic.Historic

import kotlinx.coroutines.flow.FlowCollector

internal class ContactHistoricControllerClosure1x1(
    private val controller: ContactHistoricController
) : FlowCollector<List<Historic>> {
    override suspend fun emit(value: List<Historic>) {
        // Stored first so that refreshHistory works on the list that was just emitted.
        controller.listHistoric = value
        controller.refreshHistory()
    }
}
