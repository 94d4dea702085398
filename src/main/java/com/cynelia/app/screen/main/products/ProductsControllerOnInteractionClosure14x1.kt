/*
 * Reducer that copies the state with showFilters set to the controller's openType, read anew on
 * each invocation.
 */
package com.cynelia.app.screen.main.products

class ProductsControllerOnInteractionClosure14x1(
    private val controller: ProductsController
) : (ProductsState) -> ProductsState {
    override fun invoke(state: ProductsState) = state.copy(
        showFilters = controller.openType
    )
}
