/*
 * Returns the stored emailing for a request id, or a newly created one for that id when none
 * exists, so the result is never null.
 */
package com.cynelia.app.useCases.emailing

import com.cynelia.app.Injector
import com.cynelia.app.db.DbEmailing
import com.cynelia.app.storage.requests.emailing.EmailingLocalStorageImpl

class GetEmailingByIdUseCase {

    operator fun invoke(requestId: Int): DbEmailing {
        return Injector.Storage.userStorage.provideEmailingLocalStorage()
            .getEmailingByRequestId(requestId) ?: EmailingLocalStorageImpl.createNewEmailing(
            requestId
        )
    }
}
