/*
 * Looks up one agency by a nullable id and converts it with AgencyLocal.toAgency; a null id and an
 * unknown agency both give null.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.AgencyLocal
import com.cynelia.app.datas.model.db.agency.Agency

class GetAgencyNullableByIdUseCase() {
    operator fun invoke(id: Int?): Agency? {
        return id?.let {
            Injector.Storage.userStorage.provideAgencyLocalStorage().getAgencyById(it)
                ?.let { AgencyLocal.toAgency(it) }
        }
    }
}
