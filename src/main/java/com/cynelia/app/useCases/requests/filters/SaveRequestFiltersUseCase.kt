/*
 * Persists the given request filters to user-scoped local storage, where GetRequestFiltersUseCase
 * reads them back.
 */
package com.cynelia.app.useCases.requests.filters

import com.cynelia.app.Injector
import com.cynelia.app.db.DbRequestFilters

class SaveRequestFiltersUseCase {
    operator fun invoke(filters: DbRequestFilters) {
        Injector.Storage.userStorage.provideRequestFiltersLocalStorage().saveFilters(filters)
    }
}
