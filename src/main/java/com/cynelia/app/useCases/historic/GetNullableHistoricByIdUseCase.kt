package com.cynelia.app.useCases.historic

import com.cynelia.app.Injector
import com.cynelia.app.db.DbHistoric

/**
 * Get nullable historic by id use case.
 */
class GetNullableHistoricByIdUseCase {

    /**
     * Invoke get historic by historic id function.
     * @param historicId is the [DbHistoric] identifier of the historic.
     */
    operator fun invoke(historicId: Int): DbHistoric? {
        // Returns the raw stored row, or null when none has this id.
        return Injector.Storage.userStorage.provideHistoricLocalStorage().getHistoricById(historicId)
    }
}
