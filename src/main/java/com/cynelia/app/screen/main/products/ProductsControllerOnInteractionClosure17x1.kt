/*
 * Stateless reducer that returns a copy of the state whose sheet is null, other fields unchanged.
 */
package com.cynelia.app.screen.main.products

object ProductsControllerOnInteractionClosure17x1 : (ProductsState) -> ProductsState {
    override fun invoke(state: ProductsState) = state.copy(
        sheet = null
    )
}
