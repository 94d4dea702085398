/*
 * Reducer that selects the first Transfer entry of listTabItem as tabItem. first throws
 * NoSuchElementException when the list lacks one.
 */
package com.cynelia.app.screen.main.products.detail

import com.cynelia.app.models.product.detail.ProductDetailTabItem

internal object ProductDetailControllerOnInteractionClosure1x9 : (ProductDetailState) -> ProductDetailState {
    override fun invoke(state: ProductDetailState) =
        state.copy(tabItem = state.listTabItem.first { it is ProductDetailTabItem.Transfer })
}
