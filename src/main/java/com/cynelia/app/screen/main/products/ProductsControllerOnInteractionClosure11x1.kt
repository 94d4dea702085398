/*
 * Suspend block that puts an id -1 item ahead of the current items through the controller's
 * updateState. The scope is unused.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.models.product.list.ProductItem
import kotlinx.coroutines.CoroutineScope

internal class ProductsControllerOnInteractionClosure11x1(
    private val controller: ProductsController,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Nothing removes an earlier id -1 item, so two runs leave two at the front.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Prepends the placeholder item (id -1)
        controller.updateState { state ->
            state.copy(
                items = listOf(ProductItem(-1)) + state.items
            )
        }
    }
}
