/*
 * Coroutine block that sends a DisplayResidence event for the captured id, waits half a second,
 * then clears moreInfo from state.
 */
package com.cynelia.app.screen.main.products.detail.general

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ProductGeneralControllerListenerResidenceClosure1x1(
    private val controller: ProductGeneralController,
    private val residenceId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.sendEvent { ProductGeneralEvent.DisplayResidence(residenceId) }

        // Suspends for 500 ms without blocking the thread. moreInfo stays set throughout this
        // wait.
        delay(timeMillis = 500)

        controller.updateState { state -> state.copy(moreInfo = null) }
    }
}
