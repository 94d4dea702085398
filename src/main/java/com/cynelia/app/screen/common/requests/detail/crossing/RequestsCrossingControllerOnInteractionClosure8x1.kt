/*
 * Suspend closure that passes updateState a RequestsCrossingControllerOnInteractionClosure8x1x1
 * built around the same controller it holds.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import kotlinx.coroutines.CoroutineScope

internal class RequestsCrossingControllerOnInteractionClosure8x1(
    private val controller: RequestsCrossingController,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        controller.updateState(
            RequestsCrossingControllerOnInteractionClosure8x1x1(controller)
        )
    }

}
