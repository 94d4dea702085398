package com.cynelia.app.useCases.historic

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.HistoricLocal
import com.cynelia.app.datas.model.db.historic.Historic

/**
 * Get all historic by product id use case.
 */
class GetAllHistoricByProductIdUseCase(
    private val getHistoricByIdUseCase: GetHistoricByIdUseCase = GetHistoricByIdUseCase()
) {

    /**
     * Invoke get all historic by product id function.
     * @param productId is the [DbProduct.id] identifier of the product.
     * @return the [List] of [Historic].
     */
    operator fun invoke(
        productId: Int?
    ): List<Historic> {
        // A null product id yields an empty list without touching storage.
        productId ?: return emptyList()
        // Link rows are deduplicated by historic id so a historic linked twice appears once; links
        // whose historic is missing locally are dropped by mapNotNull.
        return Injector.Storage.userStorage.provideHistoricPropertyLocalStorage()
            .getAllHistoricByPropertyId(productId)
            .map { HistoricLocal.toHistoricProduct(it) }
            .distinctBy { it.historicId }
            .mapNotNull { getHistoricByIdUseCase.invoke(it.historicId) }
    }
}
