package com.cynelia.app.extensions

import kotlinx.coroutines.flow.Flow

/**
 * Creates an array with [flows] size to hold combined values.
 */
class CombineFlowCombineInlinedCombineClosure14x2(
    private val flows: Array<Flow<*>>
) : () -> Array<Any?> {
    /**
     * Allocates a fresh array on every call, so callers never share slots between invocations.
     */
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(flows.size)
    }
}
