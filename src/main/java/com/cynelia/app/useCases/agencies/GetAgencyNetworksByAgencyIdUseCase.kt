/*
 * Reads an agency's stored network rows and maps each one to a Network model through
 * AgencyLocal.toNetwork, keeping the storage order.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.AgencyLocal
import com.cynelia.app.datas.model.db.agency.Network

class GetAgencyNetworksByAgencyIdUseCase() {
    operator fun invoke(agencyId: Int): List<Network> {
        return Injector.Storage.userStorage.provideAgencyLocalStorage()
            .getAgencyNetworksByAgencyId(agencyId)
            .map {
                AgencyLocal.toNetwork(it)
            }
    }
}
