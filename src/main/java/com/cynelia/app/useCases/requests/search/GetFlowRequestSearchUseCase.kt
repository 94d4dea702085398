/*
 * Observes one request's saved search as a Flow of nullable DbRequestSearch; distinctUntilChanged
 * suppresses consecutive equal values, so collectors react only to real changes.
 */
package com.cynelia.app.useCases.requests.search

import com.cynelia.app.Injector
import com.cynelia.app.db.DbRequestSearch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowRequestSearchUseCase {

    operator fun invoke(requestId: Int): Flow<DbRequestSearch?> {
        return Injector.Storage.userStorage.provideRequestSearchLocalStorage().getFlowRequestSearchByRequestId(requestId).distinctUntilChanged()
    }
}
