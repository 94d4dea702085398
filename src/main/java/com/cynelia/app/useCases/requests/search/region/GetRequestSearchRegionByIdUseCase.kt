/*
 * Looks up the search-region rows stored locally for a request and returns only their region ids.
 */
package com.cynelia.app.useCases.requests.search.region

import com.cynelia.app.Injector

class GetRequestSearchRegionByIdUseCase {

    operator fun invoke(requestId: Int): List<Int> {
        return Injector.Storage.getUserStorage().provideRequestSearchRegionLocalStorage()
            .getRequestSearchRegionByRequestId(requestId)
            .map { it.region_id }
    }
}
