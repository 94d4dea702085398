/*
 * Deletes the saved search tied to the given request id in user-scoped storage.
 */
package com.cynelia.app.useCases.requests.search

import com.cynelia.app.Injector

class DeleteRequestSearchByIdUseCase {
    operator fun invoke(requestId: Int) {
        Injector.Storage.userStorage.provideRequestSearchLocalStorage().deleteByRequestId(requestId)
    }
}
