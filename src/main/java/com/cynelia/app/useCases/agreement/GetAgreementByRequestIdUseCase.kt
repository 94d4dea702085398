/*
 * Returns the stored request agreement for a request id directly from user storage, without
 * conversion, or null when none is found.
 */
package com.cynelia.app.useCases.agreement

import com.cynelia.app.Injector
import com.cynelia.app.db.DbRequestAgreement

class GetAgreementByRequestIdUseCase {
    operator fun invoke(requestId: Int): DbRequestAgreement? {
        return Injector.Storage.userStorage
            .provideRequestAgreementLocalStorage()
            .getRequestAgreementById(requestId)
    }
}
