/*
 * Suspend block that turns on the controller's loading display via displayLoading(true); the given
 * scope is not used.
 */
package com.cynelia.app.screen.main.products.detail

import kotlinx.coroutines.CoroutineScope

internal class ProductDetailControllerClosure2x1(
    private val controller: ProductDetailController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.displayLoading(true)
    }
}
