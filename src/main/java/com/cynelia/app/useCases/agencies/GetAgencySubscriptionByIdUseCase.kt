/*
 * Returns the stored subscription row for an agency without converting it; a null agency id skips
 * the lookup and returns null.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.Injector
import com.cynelia.app.db.DbAgencySubscription

class GetAgencySubscriptionByIdUseCase() {
    operator fun invoke(agencyId: Int?): DbAgencySubscription? {
        return agencyId?.let {
            Injector.Storage.userStorage.provideAgencyLocalStorage().getAgencySubscriptionByAgencyId(it)
        }
    }
}
