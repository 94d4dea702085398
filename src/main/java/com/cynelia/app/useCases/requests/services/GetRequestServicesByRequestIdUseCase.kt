/*
 * Reads the service ids linked to one request from local user storage and returns them as a list.
 */
package com.cynelia.app.useCases.requests.services

import com.cynelia.app.Injector

class GetRequestServicesByRequestIdUseCase {

    operator fun invoke(requestId: Int): List<Int> {
        return Injector.Storage.getUserStorage().provideRequestServicesLocalStorage()
            .getListServicesByRequestId(requestId)
    }
}
