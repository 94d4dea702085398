package com.cynelia.app.screen.main.products.map

import com.cynelia.app.models.product.list.ProductItem

internal class ProductMapControllerBindDataClosure2x1(
    private val updatedStateList: List<ProductItem>
) : (ProductMapState) -> ProductMapState {
    /**
     * An empty list shows a blank counter instead of "0". Selection mode and loading are always
     * cleared when new data is bound.
     */
    override fun invoke(state: ProductMapState): ProductMapState = state.copy(
        counter = if (updatedStateList.isEmpty()) "" else updatedStateList.size.toString(),
        loading = false,
        overlayProducts = null,
        items = updatedStateList
    )
}
