/*
 * Reads the tag ids stored locally for one request once, without observing later changes.
 */
package com.cynelia.app.useCases.requests.tags

import com.cynelia.app.Injector

class GetRequestTagsByRequestIdUseCase {

    operator fun invoke(requestId: Int): List<Int> {
        return Injector.Storage.getUserStorage().provideRequestTagsLocalStorage()
            .getListTagsByRequestId(requestId)
    }

}
