/*
 * Passes a request id and its list of service ids to the saveList method of local services
 * storage.
 */
package com.cynelia.app.useCases.requests.services

import com.cynelia.app.Injector

class UpdateRequestServicesUseCase {

    operator fun invoke(requestId: Int, list: List<Int>) {
        Injector.Storage.getUserStorage().provideRequestServicesLocalStorage()
            .saveList(requestId, list)
    }
}
