package com.cynelia.app.useCases.historic

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.HistoricLocal
import com.cynelia.app.datas.model.db.historic.HistoricProduct

/**
 * Get all properties by historic id use case.
 */
class GetAllPropertiesByHistoricIdUseCase {

    /**
     * Invoke get all properties by historic id use case.
     * @param historicId is the [Int] identifier of the historic.
     * @return the [List] of [HistoricProduct] object.
     */
    operator fun invoke(
        historicId: Int,
    ): List<HistoricProduct> {
        // Reads only the local link rows for this historic; an unknown id gives an empty list
        // rather than an error.
        return Injector.Storage.userStorage.provideHistoricPropertyLocalStorage()
            .getAllPropertiesByHistoricId(historicId).map {
                HistoricLocal.toHistoricProduct(it)
            }
    }
}
