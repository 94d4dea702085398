/*
 * Turns each incoming co-agency id into a COAGENCY HistoricEditionOpen: the controller fetches the
 * contact for the id, ContactInjector derives its label, and the result is emitted downstream.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionItem
import com.cynelia.app.SharedCommon
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.screen.common.injectors.ContactInjector

import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsMap6Collector<T> constructor(
    private val unsafeFlow: FlowCollector<HistoricEditionItem.HistoricEditionOpen>, private val controller: HistoricEditionController
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        return unsafeFlow.emit(
            // The body of 'map' is inlined here.
            value.let {
                // Only an Int or null is accepted, and any other type makes the cast throw before
                // the lookup runs.
                val id = it as Int?
                HistoricEditionItem.HistoricEditionOpen(
                     CriteriaAddType.COAGENCY,
                   ContactInjector.getContactLabelIfPro(
                       controller.getCoagencyNullableByIdUseCase(id, ContactOpenType.CO_AGENCY_ALL)
                   ),
                   SharedCommon.Lists.uninformed
                )
            }
        )
    }
}
