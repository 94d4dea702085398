/*
 * Looks up a residence in local storage and maps it to a Residence.
 */
package com.cynelia.app.useCases.residences

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ResidenceLocal
import com.cynelia.app.datas.model.db.residence.Residence

class GetResidenceNullableByIdUseCase {

    operator fun invoke(residenceId: Int?): Residence? {
        // A null id returns null without touching storage, and an unknown id also yields null.
        if (residenceId != null) {
            return Injector.Storage.getUserStorage().provideResidenceLocalStorage()
                .getResidenceById(residenceId)?.let { ResidenceLocal.toResidence(it) }
        }
        return null
    }
}
