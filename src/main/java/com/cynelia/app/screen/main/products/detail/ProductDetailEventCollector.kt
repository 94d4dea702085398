/*
 * Collector that turns each sheet event into a ProductDetail action and sends it to the
 * controller.
 */
package com.cynelia.app.screen.main.products.detail

import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.general.bottomAction.ProductDetail

import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailEventCollector(
    private val flow: SheetItemFlow,
    private val controller: ProductDetailController
) : FlowCollector<Int> {
    // The selected sheet item's id is the ordinal of the matching ProductDetail
    override suspend fun emit(value: Int) {
        // The emitted Int is ignored, and the current id of flowItem picks the constant instead.
        // For example, id 2 sends the third constant, while an id that matches no constant sends
        // nothing.
        ProductDetail.values().firstOrNull { productDetail ->
            productDetail.ordinal == flow.flowItem.value.id
        }?.let { controller.sendEvent(it) }
    }
}
