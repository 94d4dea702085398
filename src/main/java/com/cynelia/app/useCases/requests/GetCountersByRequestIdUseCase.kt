/*
 * Reads the counter rows linked to one request straight from local request storage, with no
 * mapping to another model.
 */
package com.cynelia.app.useCases.requests

import com.cynelia.app.Injector
import com.cynelia.app.db.DbRequestCounter

class GetCountersByRequestIdUseCase {
    operator fun invoke(requestId: Int): List<DbRequestCounter> {
        return Injector.Storage.userStorage.provideRequestsLocalStorage()
            .getCountersByRequestId(requestId)
    }
}
