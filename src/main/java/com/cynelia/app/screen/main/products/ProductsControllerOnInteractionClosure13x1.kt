/*
 * Runs in a coroutine, ignores the scope it is given, and passes
 * ProductsControllerOnInteractionClosure13x1x1 to the controller's updateState.
 */
package com.cynelia.app.screen.main.products

import kotlinx.coroutines.CoroutineScope

internal class ProductsControllerOnInteractionClosure13x1(
    private val controller: ProductsController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState(ProductsControllerOnInteractionClosure13x1x1)
    }
}
