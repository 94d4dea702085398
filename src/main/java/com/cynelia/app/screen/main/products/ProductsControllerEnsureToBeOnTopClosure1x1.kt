/*
 * Singleton that produces ProductsEvent.ScrollToTop on every call.
 */
package com.cynelia.app.screen.main.products

internal object ProductsControllerEnsureToBeOnTopClosure1x1 : () -> ProductsEvent {
    override fun invoke() = ProductsEvent.ScrollToTop
}
