/*
 * Converts each incoming action id into an ACCESS HistoricEditionFlow that carries the matching
 * action's name and all action names, then emits it downstream.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.SharedCommon
import com.cynelia.app.models.common.historic.HistoricEditionFlowType
import com.cynelia.app.models.common.historic.HistoricEditionItem

import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionControllerCreateListBlocsMap4Collector<T> constructor(
    private val unsafeFlow: FlowCollector<HistoricEditionItem.HistoricEditionFlow>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        return unsafeFlow.emit(
            // The body of 'map' is inlined here.
            value.let {
                // Any Number is accepted: a Long 3 or a Double 3.9 both become 3, while a null
                // value makes the cast throw.
                val actionId = (it as Number).toInt()
                HistoricEditionItem.HistoricEditionFlow(
                    HistoricEditionFlowType.ACCESS,
                    SharedCommon.Lists.listActionMethod.first { action -> action.id == actionId }.name,
                    SharedCommon.Lists.listActionMethod.map { action -> action.name }
                )
            }
        )
    }
}
