/*
 * Singleton event factory that returns ProductsEvent.NavAdd on every call.
 */
package com.cynelia.app.screen.main.products

internal object ProductsControllerOnInteractionClosure4x1 : () -> ProductsEvent {
    override fun invoke() = ProductsEvent.NavAdd
}
