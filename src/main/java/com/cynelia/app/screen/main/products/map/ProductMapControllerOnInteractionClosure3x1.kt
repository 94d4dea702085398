/*
 * Returns NavBack on every call, the same as ProductMapControllerOnInteractionClosure1x1.
 */
package com.cynelia.app.screen.main.products.map

internal object ProductMapControllerOnInteractionClosure3x1 : () -> ProductMapEvent {
    override fun invoke(): ProductMapEvent = ProductMapEvent.NavBack
}
