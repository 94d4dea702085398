package com.cynelia.app.extensions

import kotlinx.coroutines.flow.Flow

/**
 * Creates an array with [flows] size to hold combined values.
 */
class CombineFlowCombineInlinedCombineClosure10x2(
    private val flows: Array<Flow<*>>
) : () -> Array<Any?> {
    /**
     * Length follows the flows array exactly, so one slot exists per source flow and none are left
     * over.
     */
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(flows.size)
    }
}
