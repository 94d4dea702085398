/*
 * Turns the visited-request ids held in local storage into full Request objects.
 */
package com.cynelia.app.useCases.requests.visited

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.useCases.requests.GetRequestNullableByIdUseCase

class GetRequestVisitedUseCase(
    private val getRequestByIdUseCase: GetRequestNullableByIdUseCase = GetRequestNullableByIdUseCase()
) {

    operator fun invoke(): List<Request> {
        // Each id is resolved by the injected lookup, and mapNotNull drops ids with no matching
        // request while keeping the storage order.
        return Injector.Storage.getUserStorage().provideRequestVisitedLocalStorage()
            .getRequestVisited()
            .mapNotNull { getRequestByIdUseCase(it.id) }
    }
}
