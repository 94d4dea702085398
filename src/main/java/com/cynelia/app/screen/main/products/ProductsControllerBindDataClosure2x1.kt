/*
 * Builds the state after a data load by swapping in the given items, clearing loadInProgress, and
 * taking counter and pagination from the controller.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.screen.ApplicationInjector

internal class ProductsControllerBindDataClosure2x1(
    private val controller: ProductsController,
    private val updatedStateList: List<ProductItem>,
) : (ProductsState) -> ProductsState {
    /**
     * Controller values are read when the reducer runs, not when it is constructed.
     */
    override fun invoke(state: ProductsState) = state.copy(
        counter = ApplicationInjector.getCounter(controller.nbProducts),
        items = updatedStateList,
        loadInProgress = false,
        pagination = controller.pagination.data,
    )
}
