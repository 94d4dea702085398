package com.cynelia.app.useCases.historic

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.entity.DataListEntity

/**
 * Fetch all historic by contact id use case.
 */
class FetchAllHistoricByContactIdUseCase(
    private val getAllHistoricByContactIdUseCase: GetAllHistoricByContactIdUseCase = GetAllHistoricByContactIdUseCase()
) {

    /**
     * Invoke fetch all historic by contact id function.
     * @param contactId is the [DbContact.id] identifier of the contact.
     * @return the [List] of [Historic].
     */
    suspend operator fun invoke(contactId: Int): List<Historic> {
        // The remote list is tried first.
        val entity = DataInjector.Manager.historicManager.getAllHistoricByContactId(contactId)
        return if (entity.error == null) {
            (entity as DataListEntity).list as List<Historic>
        } else {
            // On any remote error the local copy is returned instead, so callers get possibly
            // stale data rather than the error.
            getAllHistoricByContactIdUseCase.invoke(contactId)
        }
    }
}
