/*
 * Builds a NavMap event that carries the controller's openType as read at invocation time.
 */
package com.cynelia.app.screen.main.products

internal class ProductsControllerOnInteractionClosure9x1(
    private val controller: ProductsController
) : () -> ProductsEvent {
    override fun invoke() = ProductsEvent.NavMap(controller.openType)
}
