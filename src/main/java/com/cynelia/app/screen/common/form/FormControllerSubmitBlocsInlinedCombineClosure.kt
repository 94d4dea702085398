package com.cynelia.app.screen.common.form

import com.cynelia.app.models.form.FormBloc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The latest bloc of every flow, in the order of the flows, once each has emitted.
 */
class FormControllerSubmitBlocsInlinedCombineClosure(
    private val flows: Array<Flow<FormBloc>>,
) : Flow<List<FormBloc>> {

    override suspend fun collect(collector: FlowCollector<List<FormBloc>>) =
        combine(*flows) { blocs -> blocs.toList() }.collect(collector)
}
