/*
 * Replaces the districts chosen for a request's search with the given ids, saving one
 * DbRequestSearchDistrict row per id.
 */
package com.cynelia.app.useCases.requests.search.district

import com.cynelia.app.Injector
import com.cynelia.app.db.DbRequestSearchDistrict

class SaveRequestSearchDistrictUseCase {

    operator fun invoke(requestId: Int, districtIds: List<Int>) {
        val localStorage = Injector.Storage.userStorage.provideRequestSearchDistrictLocalStorage()
        // Earlier rows are deleted first so they do not linger beside the new ones; an empty list
        // therefore leaves none.
        localStorage.deleteByRequestId(requestId)
        localStorage.saveRequestSearchDistrict(districtIds.map {
            DbRequestSearchDistrict(
                requestId,
                it
            )
        })
    }
}
