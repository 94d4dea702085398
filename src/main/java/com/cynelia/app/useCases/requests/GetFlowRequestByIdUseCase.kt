/*
 * Observes one stored request as a Flow. distinctUntilChanged drops each emission equal to the one
 * before it, so collectors react only when the value changes.
 */
package com.cynelia.app.useCases.requests

import com.cynelia.app.Injector
import com.cynelia.app.db.DbRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowRequestByIdUseCase {
    operator fun invoke(requestId: Int): Flow<DbRequest> {
        return Injector.Storage.userStorage.provideRequestsLocalStorage()
            .getFlowRequestsById(requestId)
            .distinctUntilChanged()
    }
}
