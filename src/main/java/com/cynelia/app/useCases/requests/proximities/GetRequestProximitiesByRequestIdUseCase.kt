/*
 * Returns the integer ids that the proximities local storage lists as services for the given
 * request.
 */
package com.cynelia.app.useCases.requests.proximities

import com.cynelia.app.Injector

class GetRequestProximitiesByRequestIdUseCase {
    operator fun invoke(requestId: Int): List<Int> {
        return Injector.Storage.userStorage.provideRequestProximitiesLocalStorage().getListServicesByRequestId(requestId)
    }
}
