/*
 * Returns the locally stored agency account for an agency id, or returns null without querying
 * storage when the id is null.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.Injector
import com.cynelia.app.db.DbAgencyAccount

class GetAgencyAccountByIdUseCase {
    operator fun invoke(agencyId: Int?): DbAgencyAccount? {
        return if (agencyId == null) null else Injector.Storage.userStorage.provideAgencyLocalStorage().getAgencyAccountByAgencyId(agencyId)
    }
}
