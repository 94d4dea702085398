/*
 * Fetches one agency by id through the agency manager and returns null for a null id or for any
 * reported error.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.datas.model.entity.DataOneEntity

class FetchAgencyByIdUseCase {
    suspend operator fun invoke(agencyId: Int?): Agency? {
        agencyId ?: return null

        val dataEntity = DataInjector.Manager.agencyManager.getAgency(
            agencyId = agencyId
        )

        if (dataEntity.error != null) {
            return null
        }

        // When no error is reported, the result is taken to be a single-entity wrapper holding an
        // Agency.
        return (dataEntity as DataOneEntity).entity as Agency
    }
}
