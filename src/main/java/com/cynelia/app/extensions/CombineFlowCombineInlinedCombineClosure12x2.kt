package com.cynelia.app.extensions

import kotlinx.coroutines.flow.Flow

/**
 * Creates an array with [flows] size to hold combined values.
 */
class CombineFlowCombineInlinedCombineClosure12x2(
    private val flows: Array<Flow<*>>
) : () -> Array<Any?> {
    /**
     * A zero-length flows array yields an empty array, which the matching emit step would then
     * fail to index.
     */
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(flows.size)
    }
}
