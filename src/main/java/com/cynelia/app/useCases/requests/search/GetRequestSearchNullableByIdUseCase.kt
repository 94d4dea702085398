/*
 * Reads one request's saved search once, without observing it; the result is null when storage
 * returns none.
 */
package com.cynelia.app.useCases.requests.search

import com.cynelia.app.Injector
import com.cynelia.app.db.DbRequestSearch

class GetRequestSearchNullableByIdUseCase {
    operator fun invoke(requestId: Int): DbRequestSearch? {
        return Injector.Storage.userStorage.provideRequestSearchLocalStorage().getRequestSearchByRequestId(requestId)
    }
}
