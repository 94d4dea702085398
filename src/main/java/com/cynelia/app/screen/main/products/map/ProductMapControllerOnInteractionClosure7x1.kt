/*
 * Reducer that sets overlayList as overlayProducts. ProductMapControllerOnInteractionClosure6x1 is
 * the reducer that sets it back to null.
 */
package com.cynelia.app.screen.main.products.map

import com.cynelia.app.models.product.list.ProductItem

internal class ProductMapControllerOnInteractionClosure7x1(
    private val overlayList: List<ProductItem>
) : (ProductMapState) -> ProductMapState {
    override fun invoke(state: ProductMapState): ProductMapState = state.copy(
        overlayProducts = overlayList
    )
}
