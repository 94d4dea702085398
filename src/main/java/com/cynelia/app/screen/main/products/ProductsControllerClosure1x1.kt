/*
 * On every emitted Boolean, whatever its value, resets the controller's filters, then cancels
 * initResetFilterJob if set.
 */
package com.cynelia.app.screen.main.products

import kotlinx.coroutines.flow.FlowCollector

internal class ProductsControllerClosure1x1(private val controller: ProductsController) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        controller.resetFilters()
        controller.initResetFilterJob?.cancel()
    }
}
