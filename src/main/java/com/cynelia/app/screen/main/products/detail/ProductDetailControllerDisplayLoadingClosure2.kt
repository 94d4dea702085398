/*
 * Reducer that copies the state with isLoading set to the flag captured at construction.
 */
package com.cynelia.app.screen.main.products.detail

internal class ProductDetailControllerDisplayLoadingClosure2(private val loading: Boolean) : (ProductDetailState) -> ProductDetailState {
    override fun invoke(state: ProductDetailState): ProductDetailState = state.copy(isLoading = loading)
}
