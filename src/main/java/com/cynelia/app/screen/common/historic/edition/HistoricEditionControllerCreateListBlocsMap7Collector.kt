/*
 * Turns each incoming Contact into a HistoricEditionContact labelled by ContactInjector and emits
 * it downstream.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.models.common.historic.HistoricEditionItem
import com.cynelia.app.models.common.historic.HistoricOpenType
import com.cynelia.app.screen.common.injectors.ContactInjector

import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsMap7Collector<T> constructor(
    private val unsafeFlow: FlowCollector<HistoricEditionItem.HistoricEditionContact>,
    private val controller: HistoricEditionController
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        return unsafeFlow.emit(
            // The body of 'map' is inlined here.
            value.let {
                HistoricEditionItem.HistoricEditionContact(
                    ContactInjector.getContactLabelIfPro(it as Contact?),
                    controller.historicData.type != HistoricOpenType.CONTACT
                )
            }
        )
    }
}
