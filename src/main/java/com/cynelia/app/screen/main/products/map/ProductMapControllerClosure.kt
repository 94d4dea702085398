/*
 * Suspend callback that passes a product id straight to the controller's onBookmarkOrCartUpdated
 * handler.
 */
package com.cynelia.app.screen.main.products.map

internal class ProductMapControllerClosure(
    private val controller: ProductMapController
) : suspend (Long) -> Unit {
    override suspend operator fun invoke(id: Long) {
        controller.onBookmarkOrCartUpdated(id)
    }
}
