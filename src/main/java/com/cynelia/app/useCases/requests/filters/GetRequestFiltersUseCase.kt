/*
 * Returns the stored request filters, or a fresh set from RequestLocal.createNewFilters when
 * storage has none; that fallback is not saved here.
 */
package com.cynelia.app.useCases.requests.filters

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.RequestLocal
import com.cynelia.app.db.DbRequestFilters

class GetRequestFiltersUseCase {
    operator fun invoke(): DbRequestFilters {
        return Injector.Storage.userStorage.provideRequestFiltersLocalStorage().getFilters() ?: RequestLocal.createNewFilters()
    }
}
