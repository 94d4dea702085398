package com.cynelia.app.extensions

import kotlinx.coroutines.flow.Flow

/**
 * Creates an array with [flows] size to hold combined values.
 */
class CombineFlowCombineInlinedCombineClosure11x2(
    private val flows: Array<Flow<*>>
) : () -> Array<Any?> {
    /**
     * Slots start null and are filled by position, so the flows order fixes which index each value
     * lands in.
     */
    override fun invoke(): Array<Any?> {
        return arrayOfNulls(flows.size)
    }
}
