/*
 * Singleton that returns ProductsEvent.NavBack on every call.
 */
package com.cynelia.app.screen.main.products

internal object ProductsControllerOnInteractionClosure1x1 : () -> ProductsEvent {
    override fun invoke() = ProductsEvent.NavBack
}
