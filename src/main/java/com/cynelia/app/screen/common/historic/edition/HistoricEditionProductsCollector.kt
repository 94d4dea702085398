/*
 * Turns each emitted list of historic product rows into edition product items and forwards the
 * result downstream. For each row it looks up the product by propertyId through the controller. It
 * then builds the item from ProductInjector helpers and the controller's language, using the row's
 * assessment as the comment. Output order follows the input list.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.datas.model.db.historic.HistoricProduct
import com.cynelia.app.models.common.historic.HistoricEditionItem
import com.cynelia.app.screen.main.products.ProductInjector
import kotlinx.coroutines.flow.FlowCollector

class HistoricEditionProductsCollector(
    private val collector: FlowCollector<List<HistoricEditionItem.HistoricEditionProduct>>,
    private val controller: HistoricEditionController
) : FlowCollector<List<HistoricProduct>> {
    /**
     * Emits once per upstream list; if every lookup fails, the list sent is empty. assessmentId
     * feeds both the star count and index, a null assessment becomes an empty comment, and
     * maxStars is always 5.
     */
    override suspend fun emit(value: List<HistoricProduct>) {
        // Historic entries whose product can no longer be found are left out
        collector.emit(value.mapNotNull { historicProduct ->
            controller.getProductNullableByIdUseCase(historicProduct.propertyId)?.let { product ->
                HistoricEditionItem.HistoricEditionProduct(
                    productId = product.id,
                    pictureUrl = ProductInjector.getPictureUrl(product),
                    title = ProductInjector.getTitle(
                        product = product,
                        language = controller.language
                    ),
                    ref = ProductInjector.getReference(product),
                    status = ProductInjector.getStatus(product.statusId),
                    comment = historicProduct.assessment.orEmpty(),
                    stars = ProductInjector.getNbStars(historicProduct.assessmentId),
                    maxStars = 5,
                    price = ProductInjector.getPrice(product, controller.language),
                    index = historicProduct.assessmentId
                )
            }
        })
    }
}
