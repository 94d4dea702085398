/*
 * Reducer that selects the first Document entry of listTabItem as tabItem. first throws
 * NoSuchElementException if the list has no such entry.
 */
package com.cynelia.app.screen.main.products.detail

import com.cynelia.app.models.product.detail.ProductDetailTabItem

internal object ProductDetailControllerOnInteractionClosure1x6 : (ProductDetailState) -> ProductDetailState {
    override fun invoke(state: ProductDetailState): ProductDetailState =
        state.copy(tabItem = state.listTabItem.first { it is ProductDetailTabItem.Document })
}
