/*
 * Reducer returning a copy of the state with sheetAction set to null.
 */
package com.cynelia.app.screen.main.products.detail

internal object ClearSheetActionState : (ProductDetailState) -> ProductDetailState {
    override fun invoke(state: ProductDetailState): ProductDetailState = state.copy(sheetAction = null)
}
