/*
 * State reducer that puts newList in as the items and copies every other field of the given state
 * unchanged.
 */
package com.cynelia.app.screen.main.products.map

import com.cynelia.app.models.product.list.ProductItem

internal class ProductMapControllerOnBookmarkOrCartUpdatedClosure2x1(
    private val newList: List<ProductItem>
) : (ProductMapState) -> ProductMapState {
    override fun invoke(state: ProductMapState): ProductMapState {
        return state.copy(
            items = newList,
        )
    }
}
