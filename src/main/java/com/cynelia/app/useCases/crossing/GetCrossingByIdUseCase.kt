/*
 * Returns the crossing stored for a request, or a new one built for that request id.
 */
package com.cynelia.app.useCases.crossing

import com.cynelia.app.Injector.Storage as STG
import com.cynelia.app.db.DbCrossing
import com.cynelia.app.storage.crossing.CrossingLocalStorageImpl

class GetCrossingByIdUseCase{

    operator fun invoke(requestId: Int): DbCrossing {
        // The fallback crossing is only created here and is not saved. Persisting it is left to
        // SaveCrossingUseCase.
        return STG.userStorage.provideCrossingLocalStorage().getCrossingByRequestId(requestId)
            ?: CrossingLocalStorageImpl.createNewCrossing(requestId = requestId)
    }

}
