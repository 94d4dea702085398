package com.cynelia.app.useCases.historic

import com.cynelia.app.Injector
import com.cynelia.app.db.DbHistoric
import kotlinx.coroutines.flow.Flow

/**
 * Get historic by id use case.
 */
class GetFlowHistoricByIdUseCase {

    /**
     * Invoke get historic by historic id function.
     * @param historicId is the [DbHistoric.id] identifier of the historic.
     */
    operator fun invoke(
        historicId: Int,
    ): Flow<DbHistoric?> {
        // Emits null while no local row has this id.
        return Injector.Storage.userStorage.provideHistoricLocalStorage().getFlowHistoricById(historicId)
    }
}
