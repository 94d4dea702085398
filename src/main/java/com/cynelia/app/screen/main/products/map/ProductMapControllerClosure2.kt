/*
 * Forwards each received id to onBookmarkOrCartUpdated on the controller, the same as
 * ProductMapControllerClosure.
 */
package com.cynelia.app.screen.main.products.map

internal class ProductMapControllerClosure2(
    private val controller: ProductMapController
) : suspend (Long) -> Unit {
    override suspend operator fun invoke(id: Long) {
        controller.onBookmarkOrCartUpdated(id)
    }
}
