/*
 * Saves a contact filter set as the stored filters.
 */
package com.cynelia.app.useCases.contact.filters

import com.cynelia.app.Injector.Storage as STG
import com.cynelia.app.db.DbContactFilters

class SaveContactFiltersUseCase {

    operator fun invoke(filters: DbContactFilters) {
        val localStorage = STG.userStorage.provideContactFiltersLocalStorage()
        // Storage is cleared before the new set is saved, so the save starts from an empty store.
        localStorage.clear()
        localStorage.saveFilter(filters = filters)
    }

}
