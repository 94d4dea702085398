package com.cynelia.app.useCases.historic

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.HistoricLocal
import com.cynelia.app.datas.model.db.historic.Historic

/**
 * Get all historic by contact id use case.
 */
class GetAllHistoricByContactIdUseCase {

    /**
     * Invoke get all historic by contact id function.
     * @param contactId is the [DbContact.id] identifier of the contact.
     * @return the [List] of [Historic].
     */
    operator fun invoke(
        contactId: Int?
    ): List<Historic> {
        // A null contact id yields an empty list without touching local storage.
        contactId ?: return emptyList()
        // Each stored row is converted to a Historic; order follows what the local storage
        // returns.
        return Injector.Storage.userStorage.provideHistoricLocalStorage().getAllHistoriesByContactId(contactId).map {
            HistoricLocal.toHistoric(it)
        }
    }
}
