/*
 * Maps an agency's stored provider rows to AgencyProvider models through AgencyLocal.toProvider;
 * invoke is not an operator, so callers must call it by name.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.AgencyLocal
import com.cynelia.app.datas.model.db.agency.AgencyProvider

class GetAgencyProvidersByAgencyIdUseCase {
    fun invoke(agencyId: Int): List<AgencyProvider> {
        return Injector.Storage.userStorage.provideAgencyLocalStorage()
            .getAgencyProviderByAgencyId(agencyId)
            .map { AgencyLocal.toProvider(it) }
    }
}
