package com.cynelia.app.extensions

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the first six combined values to [transform] and emits its result.
 */
class CombineFlowCombineInlinedCombineClosure1x3(
    private val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    /**
     * The array must hold at least six elements or indexing throws; any elements past index five
     * are ignored, and nulls are passed through unchanged.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, os: Array<Any?>) {
        collector.emit(
            transform(
                os[0],
                os[1],
                os[2],
                os[3],
                os[4],
                os[5],
            )
        )
    }
}
