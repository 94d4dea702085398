package com.cynelia.app.useCases.historic

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.entity.DataListEntity

/**
 * Fetch all historic by product id use case.
 */
class FetchAllHistoricByProductIdUseCase(
    private val getAllHistoricByProductIdUseCase: GetAllHistoricByProductIdUseCase = GetAllHistoricByProductIdUseCase()
) {

    /**
     * Invoke fetch all historic by product id function.
     * @param productId is the [DbProduct.id] identifier of the product.
     * @return the [List] of [Historic].
     */
    suspend operator fun invoke(productId: Int): List<Historic> {
        // The remote list is tried first.
        val entity = DataInjector.Manager.historicManager.getAllHistoricByProductId(productId)
        return if (entity.error == null) {
            (entity as DataListEntity).list as List<Historic>
        } else {
            // On a remote error this falls back to the locally stored historics for the product,
            // hiding the error from the caller.
            getAllHistoricByProductIdUseCase.invoke(productId)
        }
    }
}
