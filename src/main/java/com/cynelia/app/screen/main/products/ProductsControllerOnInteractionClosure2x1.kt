/*
 * Singleton event factory that yields ProductsEvent.NavBack each time it is invoked.
 */
package com.cynelia.app.screen.main.products

internal object ProductsControllerOnInteractionClosure2x1 : () -> ProductsEvent {
    override fun invoke() = ProductsEvent.NavBack
}
