/*
 * Singleton reducer that appends an id -1 item after the current items.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.models.product.list.ProductItem

internal object ProductsControllerOnInteractionClosure13x1x1 : (ProductsState) -> ProductsState {
    override fun invoke(state: ProductsState) = state.copy(
        items = state.items + ProductItem(-1)
    )
}
