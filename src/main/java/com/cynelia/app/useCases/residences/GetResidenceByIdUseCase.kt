/*
 * Resolves an optional residence id to a domain Residence read from the user storage.
 */
package com.cynelia.app.useCases.residences

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ResidenceLocal
import com.cynelia.app.datas.model.db.residence.Residence

/**
 * The stored residence, or an empty one (id -1, no name) when the id is null or unknown, so a
 * picker label reads "" rather than failing; GetResidenceNullableByIdUseCase tells the two apart.
 */
class GetResidenceByIdUseCase {

    /**
     * The lookup runs only for a non-null id and a found row is converted; otherwise the elvis
     * default applies.
     */
    operator fun invoke(residenceId: Int?): Residence =
        residenceId?.let { Injector.Storage.getUserStorage().provideResidenceLocalStorage().getResidenceById(it) }
            ?.let { ResidenceLocal.toResidence(it) }
            ?: Residence(id = -1)
}
