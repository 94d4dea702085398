/*
 * Flow collector that ignores the emitted Boolean and asks the controller to display products.
 */
package com.cynelia.app.screen.main.products

import kotlinx.coroutines.flow.FlowCollector

internal class ProductsControllerClosure2x1(private val controller: ProductsController) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        controller.displayProducts()
    }
}
