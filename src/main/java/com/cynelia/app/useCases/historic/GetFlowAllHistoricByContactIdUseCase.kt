package com.cynelia.app.useCases.historic

import com.cynelia.app.Injector
import com.cynelia.app.db.DbHistoric
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Get flow all historic by contact id use case.
 */
class GetFlowAllHistoricByContactIdUseCase {

    /**
     * Invoke get flow all historic by contact id function.
     * @param contactId is the [DbContact.id] identifier of the contact.
     * @return the [Flow] of [List] of [DbHistoric].
     */
    operator fun invoke(contactId: Int):
            Flow<List<DbHistoric>> {
        // distinctUntilChanged suppresses emissions equal to the previous list, so collectors
        // react only when the contact's historics actually change.
        return Injector.Storage.userStorage.provideHistoricLocalStorage().getFlowAllHistoricByContactId(contactId)
            .distinctUntilChanged()
    }
}
