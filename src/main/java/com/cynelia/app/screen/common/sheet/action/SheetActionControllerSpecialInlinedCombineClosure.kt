package com.cynelia.app.screen.common.sheet.action

import com.cynelia.app.models.form.sheet.SheetBloc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** Emits the latest value of every bloc flow, as one list, whenever any of them changes. */
class SheetActionControllerSpecialInlinedCombineClosure(private val flows: Array<Flow<SheetBloc>>) : Flow<List<SheetBloc>> {
    override suspend fun collect(collector: FlowCollector<List<SheetBloc>>) {
        // No list is emitted until every flow has emitted at least once; list order follows the
        // order of the flows array.
        combine(*flows) {
            it.toList()
        }.collect(collector)
    }
}
