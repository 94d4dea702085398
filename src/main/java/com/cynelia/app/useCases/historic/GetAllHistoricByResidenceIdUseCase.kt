package com.cynelia.app.useCases.historic

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.HistoricLocal
import com.cynelia.app.datas.model.db.historic.Historic

/**
 * Get all historic by residence id use case.
 */
class GetAllHistoricByResidenceIdUseCase {

    /**
     * Invoke get all historic by residence id function.
     * @param residenceId is the [DbLodge.id] identifier of the residence.
     * @return the [List] of [Historic].
     */
    operator fun invoke(
        residenceId: Int?
    ): List<Historic> {
        // A null residence id yields an empty list without touching storage.
        residenceId ?: return emptyList()
        // Each stored row is converted to a Historic in the order the local storage returns them.
        return Injector.Storage.userStorage.provideHistoricLocalStorage().getAllHistoriesByResidenceId(residenceId).map {
            HistoricLocal.toHistoric(it)
        }
    }
}
