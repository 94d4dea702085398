/*
 * Produces an event that opens the product list with the HISTORIC_EDIT open type on every call.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.product.list.ProductOpenType

internal object HistoricEditionControllerOnInteractionClosure12x1 : () -> HistoricEditionEvent {
    override fun invoke(): HistoricEditionEvent {
        return HistoricEditionEvent.DisplayProductList(
            type = ProductOpenType.HISTORIC_EDIT
        )
    }
}
