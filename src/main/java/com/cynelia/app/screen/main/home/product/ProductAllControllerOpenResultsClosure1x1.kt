/*
 * Event supplier that keeps the given open type and returns an OpenProductList carrying it on each
 * call.
 */
package com.cynelia.app.screen.main.home.product

import com.cynelia.app.models.product.list.ProductOpenType

internal class ProductAllControllerOpenResultsClosure1x1(
    private val type: ProductOpenType,
) : () -> ProductAllEvent {
    override fun invoke(): ProductAllEvent {
        return ProductAllEvent.OpenProductList(type)
    }
}
