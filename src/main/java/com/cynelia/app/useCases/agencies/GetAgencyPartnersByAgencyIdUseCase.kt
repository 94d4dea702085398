/*
 * Maps an agency's stored partner rows to Partner models through AgencyLocal.toPartner; invoke has
 * no operator modifier, so callers must call it by name.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.AgencyLocal
import com.cynelia.app.datas.model.db.agency.Partner

class GetAgencyPartnersByAgencyIdUseCase {
    fun invoke(agencyId: Int): List<Partner> {
        return Injector.Storage.userStorage.provideAgencyLocalStorage()
            .getAgencyPartnerByAgencyId(agencyId)
            .map { AgencyLocal.toPartner(it) }
    }
}
