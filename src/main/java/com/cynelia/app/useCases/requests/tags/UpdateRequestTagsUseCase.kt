/*
 * Passes a request's list of tag ids to the saveList method of local tag storage.
 */
package com.cynelia.app.useCases.requests.tags

import com.cynelia.app.Injector

class UpdateRequestTagsUseCase {

    operator fun invoke(requestId: Int, list: List<Int>) {
        Injector.Storage.getUserStorage().provideRequestTagsLocalStorage()
            .saveList(requestId, list)
    }

}
