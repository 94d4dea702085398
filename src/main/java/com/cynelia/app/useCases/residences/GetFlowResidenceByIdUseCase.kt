/*
 * Returns a Flow from local residence storage for one residence id, emitting raw DbResidences rows
 * rather than mapped Residence models.
 */
package com.cynelia.app.useCases.residences

import com.cynelia.app.Injector
import com.cynelia.app.db.DbResidences
import kotlinx.coroutines.flow.Flow

class GetFlowResidenceByIdUseCase {

    operator fun invoke(residenceId: Int) : Flow<DbResidences> {
        return Injector.Storage.getUserStorage().provideResidenceLocalStorage()
            .getFlowResidenceById(residenceId)
    }
}
