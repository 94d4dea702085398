/*
 * Loads the city rows saved for a request and keeps only their city_id values, in the order
 * storage returns them.
 */
package com.cynelia.app.useCases.requests.search.city

import com.cynelia.app.Injector

class GetRequestSearchCityByIdUseCase {
    operator fun invoke(requestId: Int): List<Int> {
        return Injector.Storage.userStorage.provideRequestSearchCityLocalStorage().getRequestSearchCityByRequestId(requestId).map { it.city_id }
    }
}
