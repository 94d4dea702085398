/*
 * Event supplier that always yields ProductAllEvent.Close when invoked.
 */
package com.cynelia.app.screen.main.home.product

internal object ProductAllControllerOnInteractionClosure1x1 : () -> ProductAllEvent {
    override fun invoke(): ProductAllEvent {
        return ProductAllEvent.Close
    }
}
