/*
 * Reducer that copies the state with sheet set to controller.getData(), which is called again on
 * every invocation.
 */
package com.cynelia.app.screen.main.products

class ProductsControllerOnInteractionClosure16x1(
    private val controller: ProductsController
) : (ProductsState) -> ProductsState {
    override fun invoke(state: ProductsState) = state.copy(
        sheet = controller.getData()
    )
}
