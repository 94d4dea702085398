/*
 * Resolves an optional agency id to a domain Agency read from the user storage.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.AgencyLocal
import com.cynelia.app.datas.model.db.agency.Agency

/**
 * The stored agency, or an empty one (id -1, no name) when the id is null or unknown, so a picker
 * label reads "" rather than failing; GetAgencyNullableByIdUseCase tells the two apart.
 */
class GetAgencyByIdUseCase {

    /**
     * The first let runs the lookup only for a non-null id, and the second converts the found
     * local row to the domain model.
     */
    operator fun invoke(id: Int?): Agency =
        id?.let { Injector.Storage.userStorage.provideAgencyLocalStorage().getAgencyById(it) }
            ?.let { AgencyLocal.toAgency(it) }
            ?: Agency(id = -1)
}
