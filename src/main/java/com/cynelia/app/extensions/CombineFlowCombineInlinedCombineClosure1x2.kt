package com.cynelia.app.extensions

import kotlinx.coroutines.flow.Flow

/**
 * Creates an array with [flows] size to hold combined values.
 */
class CombineFlowCombineInlinedCombineClosure1x2(
    private val flows: Array<Flow<*>>
) : () -> Array<Any?> {
    /**
     * Every slot starts as null, so the array length, not its contents, is what must match the
     * number of combined flows.
     */
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(flows.size)
    }
}
