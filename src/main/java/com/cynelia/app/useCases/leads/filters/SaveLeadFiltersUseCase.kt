/*
 * Stores lead filters by first clearing the lead filter storage and then saving the given filters.
 */
package com.cynelia.app.useCases.leads.filters

import com.cynelia.app.Injector
import com.cynelia.app.db.DbLeadFilters

class SaveLeadFiltersUseCase {

    operator fun invoke(filters: DbLeadFilters){
        Injector.Storage.userStorage.provideLeadFiltersLocalStorage().also {
            it.clear()
            it.saveFilters(filters)
        }
    }
}
