/*
 * Suspending block that collects the controller's choiceFlow for as long as its coroutine runs,
 * passing each value to RequestsCrossingControllerClosure1x5x1.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import kotlinx.coroutines.CoroutineScope

internal class RequestsCrossingControllerClosure1x5(
    private val controller: RequestsCrossingController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.choiceFlow.collect(RequestsCrossingControllerClosure1x5x1(controller))
    }
}
