/*
 * Combines several bloc flows into one flow of lists. Once every flow has emitted a bloc, each new
 * emission from any flow produces a list of the latest blocs, in the same order as the flows
 * array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionBloc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class HistoricEditionControllerCreateListBlocsInlinedCombineClosure2(private val flows: Array<Flow<HistoricEditionBloc>>) : Flow<List<HistoricEditionBloc>> {

    override suspend fun collect(collector: FlowCollector<List<HistoricEditionBloc>>) {
        collector.combineInternal(flows, { arrayOfNulls<HistoricEditionBloc>(flows.size) }) { array ->
            collector.emit(array.toList())
        }
    }
}
