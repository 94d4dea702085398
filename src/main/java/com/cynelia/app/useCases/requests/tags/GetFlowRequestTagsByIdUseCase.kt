/*
 * Returns a Flow from local tag storage that emits the list of tag ids for one request.
 */
package com.cynelia.app.useCases.requests.tags

import com.cynelia.app.Injector
import kotlinx.coroutines.flow.Flow

class GetFlowRequestTagsByIdUseCase {

    operator fun invoke(requestId: Int): Flow<List<Int>> {
        return Injector.Storage.getUserStorage().provideRequestTagsLocalStorage()
            .getFlowRequestsById(requestId)
    }

}
