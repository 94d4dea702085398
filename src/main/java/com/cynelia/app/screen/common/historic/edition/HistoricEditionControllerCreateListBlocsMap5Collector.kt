/*
 * Turns each incoming value into a USER HistoricEditionOpen whose label comes from UserInjector
 * for that id, and emits it downstream.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionItem
import com.cynelia.app.SharedCommon
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.screen.common.injectors.UserInjector

import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsMap5Collector<T> constructor(
    private val unsafeFlow: FlowCollector<HistoricEditionItem.HistoricEditionOpen>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        return unsafeFlow.emit(
            // The body of 'map' is inlined here.
            value.let {
                // The value must be an Int or null: null is passed on to getUserLabelById as is,
                // and any other type makes the cast throw.
                val id = it as Int?
                HistoricEditionItem.HistoricEditionOpen(
                     CriteriaAddType.USER,
                    UserInjector.getUserLabelById(id),
                    SharedCommon.Lists.uninformed
                )
            }
        )
    }
}
