/*
 * As a suspend call, fetches the stored network row that matches both a network id and an agency
 * id, and returns the nullable row without converting it.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.Injector
import com.cynelia.app.db.DbAgencyNetwork

class GetNetworkByIdUseCase {
    suspend operator fun invoke(networkId: Int, agencyId: Int): DbAgencyNetwork? {
        return Injector.Storage.userStorage.provideAgencyLocalStorage()
            .getNetworkByNetworkAndAgencyId(networkId, agencyId)
    }
}
