/*
 * Calls the controller's refresh for each value from the crossing items flow, ignoring the value.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import kotlinx.coroutines.CoroutineScope

/**
 * Refresh data in the screen when something changed
 */
internal class RequestsCrossingControllerClosure1x3(
    private val controller: RequestsCrossingController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the calling coroutine is cancelled.
        controller.crossingItemsFlow.collect {
            println("DEBCROSS crossingItemsFlow collect")
            controller.refresh()
        }
    }
}
