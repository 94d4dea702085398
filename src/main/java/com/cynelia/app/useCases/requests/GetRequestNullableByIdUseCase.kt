/*
 * Looks up a stored request by id and converts it with RequestLocal.toRequest. A null id skips the
 * storage call and returns null, as does an id with no row.
 */
package com.cynelia.app.useCases.requests

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.RequestLocal
import com.cynelia.app.datas.model.db.request.Request

class GetRequestNullableByIdUseCase {
    operator fun invoke(requestId: Int?): Request? =
        requestId?.let { id ->
            Injector.Storage.userStorage.provideRequestsLocalStorage()
                .getRequestsNullableById(id)?.let { RequestLocal.toRequest(it) }
        }
}
