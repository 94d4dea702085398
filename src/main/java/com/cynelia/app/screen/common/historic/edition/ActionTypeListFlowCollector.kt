/*
 * Maps each action-type id to a HistoricEditionList item named after the matching entry of
 * SharedCommon.Lists.listActionType.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.SharedCommon
import com.cynelia.app.models.common.historic.HistoricEditionItem
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import kotlinx.coroutines.flow.FlowCollector

class ActionTypeListFlowCollector(
    private val unsafeFlow: FlowCollector<HistoricEditionItem.HistoricEditionList>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // first takes the earliest entry whose id matches; an id with no match throws
        // NoSuchElementException and ends the collection.
        unsafeFlow.emit(
            HistoricEditionItem.HistoricEditionList(
                SharedCommon.Lists.listActionType.first { it.id == value }.name,
                type = DialogListSingleType.ACTION_TYPE
            )
        )
    }
}
