/*
 * Loads the district rows saved for a request and returns only their district_id values, in
 * storage order.
 */
package com.cynelia.app.useCases.requests.search.district

import com.cynelia.app.Injector

class GetRequestSearchDistrictByIdUseCase {
    operator fun invoke(requestId: Int): List<Int> {
        return Injector.Storage.userStorage.provideRequestSearchDistrictLocalStorage().getRequestSearchDictrictByRequestId(requestId).map { it.district_id }
    }
}
