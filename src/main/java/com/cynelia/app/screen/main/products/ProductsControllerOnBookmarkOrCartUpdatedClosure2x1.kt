/*
 * Reducer that swaps in the given product list and keeps every other state field.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.models.product.list.ProductItem

internal class ProductsControllerOnBookmarkOrCartUpdatedClosure2x1(private val newList: List<ProductItem>) : (ProductsState) -> ProductsState {
    override fun invoke(state: ProductsState) = state.copy(items = newList)
}
