/*
 * Coroutine block that asks the controller to send an OpenBrowser event carrying the captured url.
 * The scope argument is not read.
 */
package com.cynelia.app.screen.main.products.detail.general

import kotlinx.coroutines.CoroutineScope

internal class ProductGeneralControllerListenerBrowserClosure1x1(
    private val controller: ProductGeneralController,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.sendEvent { ProductGeneralEvent.OpenBrowser(url) }
    }
}
