/*
 * Supplies the event that opens products in cascade, with DEFAULT as its product open type.
 */
package com.cynelia.app.screen.main.home

import com.cynelia.app.models.product.list.ProductOpenType

internal object HomeControllerOnInteractionClosure8x1 : () -> HomeEvent {
    override fun invoke(): HomeEvent = HomeEvent.OpenProductInCascade(ProductOpenType.DEFAULT)
}
