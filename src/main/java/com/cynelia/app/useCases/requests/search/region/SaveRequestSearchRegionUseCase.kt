/*
 * Replaces a request's saved search regions with the given region ids.
 */
package com.cynelia.app.useCases.requests.search.region

import com.cynelia.app.Injector
import com.cynelia.app.db.DbRequestSearchRegion

class SaveRequestSearchRegionUseCase {

    operator fun invoke(requestId: Int, regionIds: List<Int>) {
        val storage = Injector.Storage.getUserStorage().provideRequestSearchRegionLocalStorage()
        // Deleting first makes this a full replace, and an empty list leaves the request with no
        // regions.
        storage.deleteByRequestId(requestId)
        storage.saveRequestSearchRegion(regionIds.map {
            DbRequestSearchRegion(requestId, it)
        })
    }
}
