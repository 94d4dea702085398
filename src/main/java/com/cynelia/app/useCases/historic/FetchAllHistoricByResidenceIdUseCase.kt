package com.cynelia.app.useCases.historic

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.entity.DataListEntity

/**
 * Fetch all historic by residence id use case.
 */
class FetchAllHistoricByResidenceIdUseCase(
    private val getAllHistoricByResidenceIdUseCase: GetAllHistoricByResidenceIdUseCase = GetAllHistoricByResidenceIdUseCase()
) {

    /**
     * Invoke fetch all historic by residence id function.
     * @param residenceId is the [DbLodge.id] identifier of the residence.
     * @return the [List] of [Historic].
     */
    suspend operator fun invoke(residenceId: Int): List<Historic> {
        // The remote list is tried first.
        val entity = DataInjector.Manager.historicManager.getAllHistoricByResidenceId(residenceId)
        return if (entity.error == null) {
            (entity as DataListEntity).list as List<Historic>
        } else {
            // On a remote error the locally stored historics for the residence are returned
            // instead; the error itself is dropped.
            getAllHistoricByResidenceIdUseCase.invoke(residenceId)
        }
    }
}
