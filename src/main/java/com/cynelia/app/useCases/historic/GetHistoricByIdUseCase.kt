package com.cynelia.app.useCases.historic

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.HistoricLocal
import com.cynelia.app.datas.model.db.historic.Historic

/**
 * Get historic by id use case.
 */
class GetHistoricByIdUseCase {

    /**
     * Invoke get historic by historic id function.
     * @param historicId is the [Int] identifier of the historic.
     * @return the [Historic].
     */
    operator fun invoke(
        historicId: Int,
    ): Historic? {
        // Returns null when no local row has this id; otherwise the stored row is converted to a
        // Historic.
        return Injector.Storage.userStorage.provideHistoricLocalStorage().getHistoricById(historicId)?.let {
            HistoricLocal.toHistoric(it)
        }
    }
}
