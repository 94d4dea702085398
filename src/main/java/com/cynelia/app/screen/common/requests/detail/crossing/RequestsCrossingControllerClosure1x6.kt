/*
 * Suspending block that, on each filterFlow emission, commits the pending selectedFilter as
 * currentFilter and then reloads crossings.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import kotlinx.coroutines.CoroutineScope

internal class RequestsCrossingControllerClosure1x6(
    private val controller: RequestsCrossingController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The emitted value is ignored; only the stored selection matters.
        controller.filterFlow.collect {
            controller.currentFilter = controller.selectedFilter
            controller.fetchCrossings()
        }
    }
}
