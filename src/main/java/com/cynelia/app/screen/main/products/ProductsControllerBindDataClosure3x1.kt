/*
 * Reducer that replaces items and reads pagination from the controller when invoked, leaving
 * counter, the loading flag and every other field unchanged.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.models.product.list.ProductItem

internal class ProductsControllerBindDataClosure3x1(
    private val newListState: List<ProductItem>,
    private val controller: ProductsController,
) : (ProductsState) -> ProductsState {
    override fun invoke(state: ProductsState) = state.copy(
        items = newListState,
        pagination = controller.pagination.data,
    )
}
