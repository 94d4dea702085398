/*
 * Factory that returns the GoBack event each time it is invoked.
 */
package com.cynelia.app.screen.main.products.detail

internal object ProductDetailControllerOnInteractionClosure1x1 : () -> ProductDetailEvent {
    override fun invoke(): ProductDetailEvent = ProductDetailEvent.GoBack
}
