/*
 * Produces an OpenEdition event for a historic entry.
 */
package com.cynelia.app.screen.main.products.detail.historic

import com.cynelia.app.models.common.historic.HistoricOpenData
import com.cynelia.app.models.common.historic.HistoricOpenType
import kotlinx.serialization.json.Json

internal class ProductHistoricControllerOpenHistoricClosure1x1(
    private val historicId: Int,
    private val controller: ProductHistoricController
) : () -> ProductHistoricEvent {
    
    override fun invoke(): ProductHistoricEvent {
        return ProductHistoricEvent.OpenEdition(
            historicId = historicId,
            openData = Json.encodeToString(
                serializer = HistoricOpenData.serializer(),
                value = HistoricOpenData(
                    productId = controller.productId,
                    type = HistoricOpenType.PRODUCT
                )
            )
        )
    }
}
