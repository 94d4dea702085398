/*
 * Parameterless event supplier that returns AddProduct on every call.
 */
package com.cynelia.app.screen.main.home.product

internal object ProductAllControllerOpenAddClosure1x1 : () -> ProductAllEvent {
    override fun invoke(): ProductAllEvent {
        return ProductAllEvent.AddProduct
    }
}
