/*
 * Reducer that stores the controller's getSheetAction() result as sheetAction, reading it at
 * invoke time rather than at construction.
 */
package com.cynelia.app.screen.main.products.detail

internal class ProductDetailControllerOnInteractionClosure1x2(private val controller: ProductDetailController) : (ProductDetailState) -> ProductDetailState {
    override fun invoke(state: ProductDetailState): ProductDetailState = state.copy(sheetAction = controller.getSheetAction())
}
