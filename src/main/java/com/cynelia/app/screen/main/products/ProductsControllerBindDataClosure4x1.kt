/*
 * Same change as ProductsControllerBindDataClosure3x1: it sets the new items and the controller's
 * current pagination data, and keeps every other field.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.models.product.list.ProductItem

internal class ProductsControllerBindDataClosure4x1(
    private val newListState: List<ProductItem>,
    private val controller: ProductsController,
) : (ProductsState) -> ProductsState {
    override fun invoke(state: ProductsState) = state.copy(
        items = newListState,
        pagination = controller.pagination.data,
    )
}
