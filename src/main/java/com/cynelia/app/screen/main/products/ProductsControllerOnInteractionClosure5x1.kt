/*
 * Returns ProductsEvent.NavBack on every call, the same result as
 * ProductsControllerOnInteractionClosure2x1.
 */
package com.cynelia.app.screen.main.products

internal object ProductsControllerOnInteractionClosure5x1 : () -> ProductsEvent {
    override fun invoke() = ProductsEvent.NavBack
}
