package com.cynelia.app.useCases.requests.visited

import com.cynelia.app.Injector

class UpdateRequestVisitedUseCase {

    operator fun invoke(id: Int) {
        val local = Injector.Storage.getUserStorage().provideRequestVisitedLocalStorage()
        // Already visited ids are left as they are, so no duplicate is stored.
        if (local.requestAlreadyVisited(id)) {
            return
        }
        // Keeps at most 10 visited requests by dropping the oldest one
        if (local.count() == 10L) {
            local.deleteOldestRequest()
        }
        local.saveRequestVisited(id)
    }

}
