/*
 * Navigation events for the product map: going back, or opening a product detail by Int id.
 */
package com.cynelia.app.screen.main.products.map

sealed class ProductMapEvent {
    data object NavBack : ProductMapEvent()
    data class NavDetail(val id: Int) : ProductMapEvent()
}
