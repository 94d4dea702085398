/*
 * One-off product screen events: add a product, close, or open a product list of a given type.
 */
package com.cynelia.app.screen.main.home.product

import com.cynelia.app.models.product.list.ProductOpenType

sealed class ProductAllEvent {
    data object AddProduct : ProductAllEvent()
    data object Close : ProductAllEvent()
    data class OpenProductList(val type: ProductOpenType) : ProductAllEvent()
}
