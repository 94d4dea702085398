/*
 * Returns the NavBack event on every call and takes no arguments.
 */
package com.cynelia.app.screen.main.products.map

internal object ProductMapControllerOnInteractionClosure1x1 : () -> ProductMapEvent {
    override fun invoke(): ProductMapEvent = ProductMapEvent.NavBack
}
