package com.cynelia.app.useCases.historic

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector

/**
 * Delete historic use case.
 */
class DeleteHistoricUseCase {

    /**
     * Invoke delete historic function.
     * @param historicId is the [Int] identifier of the historic to delete.
     * @param productId is the [Int] identifier of the product linked to the historic.
     * @return an error message [String], or null when the deletion succeeded.
     */
    suspend operator fun invoke(
        historicId: Int,
        productId: Int
    ): String? {
        // The remote delete runs first; local rows are removed only after it reports no error, so
        // a failed call leaves the cached historic and its product link intact.
        val entity = DataInjector.Manager.historicManager.deleteHistoric(historicId)
        return if (entity.error == null) {
            Injector.Storage.userStorage.provideHistoricLocalStorage().deleteHistoryById(historicId)
            // Only the link between this historic and the given product is removed.
            Injector.Storage.userStorage.provideHistoricPropertyLocalStorage().deleteHistoryByHistoricIdAndPropertyId(historicId, productId)
            null
        } else {
            entity.error
        }
    }
}
