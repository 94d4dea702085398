/*
 * Stores one filter set as the only saved filter.
 */
package com.cynelia.app.useCases.agencies.filter

import com.cynelia.app.Injector
import com.cynelia.app.db.DbAgencyFilters

class SaveAgencyFiltersUseCase {
    operator fun invoke(filter: DbAgencyFilters) {
        Injector.Storage.userStorage.provideAgencyFiltersLocalStorage().run {
            // Clearing first leaves just this filter in storage for later reads.
            clear()
            saveFilter(filter)
        }
    }
}
