/*
 * Sealed set of navigation and scroll events: NavDetail carries an Int id, NavMap a
 * ProductOpenType, and the other three carry no data.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.models.product.list.ProductOpenType

sealed class ProductsEvent {
    data class NavDetail(val id: Int) : ProductsEvent()
    data class NavMap(val type: ProductOpenType) : ProductsEvent()
    data object NavAdd : ProductsEvent()
    data object NavBack : ProductsEvent()
    data object ScrollToTop : ProductsEvent()
}
