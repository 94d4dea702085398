/*
 * Stateless reducer that copies the state with showFilters set to null and other fields unchanged.
 */
package com.cynelia.app.screen.main.products

object ProductsControllerOnInteractionClosure15x1 : (ProductsState) -> ProductsState {
    override fun invoke(state: ProductsState) = state.copy(
        showFilters = null
    )
}
