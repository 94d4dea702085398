/*
 * Replaces the cities chosen for a request's search with the given ids, saving one
 * DbRequestSearchCity row per id.
 */
package com.cynelia.app.useCases.requests.search.city

import com.cynelia.app.Injector
import com.cynelia.app.db.DbRequestSearchCity

class SaveRequestSearchCityUseCase {

    operator fun invoke(requestId: Int, cityIds: List<Int>) {
        val localStorage = Injector.Storage.userStorage.provideRequestSearchCityLocalStorage()
        // Earlier rows are deleted first so they do not linger beside the new ones; an empty list
        // therefore leaves none.
        localStorage.deleteByRequestId(requestId)
        localStorage.saveRequestSearchCity(cityIds.map {
            DbRequestSearchCity(
                requestId,
                it
            )
        })
    }
}
