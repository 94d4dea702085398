package com.cynelia.app.extensions

import kotlinx.coroutines.flow.Flow

/**
 * Creates an array with [flows] size to hold combined values.
 */
class CombineFlowCombineInlinedCombineClosure13x2(
    private val flows: Array<Flow<*>>
) : () -> Array<Any?> {
    /**
     * One null slot per flow; the size is read at each call, so it tracks the flows array as it is
     * then.
     */
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(flows.size)
    }
}
