/*
 * Defines a closed set of user actions from the product map screen: going back, tapping the map,
 * toggling a product's bookmark or cart state, opening its detail, and raw map events.
 */
package com.cynelia.app.screen.main.products.map

import com.cynelia.app.models.product.list.ProductItem

sealed class ProductMapInteraction {
    data object NavBack : ProductMapInteraction()
    data object OnMapClick : ProductMapInteraction()
    data class ToggleBookmark(val bloc: ProductItem) : ProductMapInteraction()
    data class ToggleCart(val bloc: ProductItem) : ProductMapInteraction()
    data class NavDetail(val bloc: ProductItem) : ProductMapInteraction()
    /**
     * Marker, position and zoom events carry their values as unparsed strings.
     */
    data class OnMarkerClick(val listIds: String) : ProductMapInteraction()
    data class OnMapPosition(val json: String) : ProductMapInteraction()
    data class OnMapZoom(val number: String) : ProductMapInteraction()
}
