/*
 * Adapts a seventeen-argument suspend transform to a function over a value array, keeping only
 * transform as state.
 */
package com.cynelia.app.extensions

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the first seventeen combined values to [transform] and emits its result.
 */
class CombineFlowCombineInlinedCombineClosure12x3(
    private val transform: suspend (
        Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?
    ) -> Any?
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    /**
     * An array shorter than seventeen throws an index error before transform runs, and slots past
     * index 16 are ignored; null slots pass through unchanged.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, os: Array<Any?>) {
        // Emit runs only after transform returns, so a throwing transform emits nothing, and each
        // successful call emits exactly one value.
        collector.emit(
            transform(
                os[0],
                os[1],
                os[2],
                os[3],
                os[4],
                os[5],
                os[6],
                os[7],
                os[8],
                os[9],
                os[10],
                os[11],
                os[12],
                os[13],
                os[14],
                os[15],
                os[16],
            )
        )
    }
}
