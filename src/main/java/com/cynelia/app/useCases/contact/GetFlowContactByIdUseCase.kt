/*
 * Streams the stored database contact for an id, and drops each emission that equals the one just
 * before it.
 */
package com.cynelia.app.useCases.contact

import com.cynelia.app.Injector
import com.cynelia.app.db.DbContact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowContactByIdUseCase {

    operator fun invoke(id: Int): Flow<DbContact> =
        Injector.Storage.userStorage.provideContactLocalStorage().getFlowContactById(id)
            .distinctUntilChanged()
}
