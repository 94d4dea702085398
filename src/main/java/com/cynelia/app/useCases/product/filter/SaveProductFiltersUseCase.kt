/*
 * Stores product filters for the current user, clearing the storage first so the old filters are
 * removed before the new ones are written.
 */
package com.cynelia.app.useCases.product.filter

import com.cynelia.app.Injector
import com.cynelia.app.db.DbProductFilters

class SaveProductFiltersUseCase {
    operator fun invoke(filters: DbProductFilters) {
        // Save locally
        val dataStorage = Injector.Storage.userStorage.provideProductFiltersLocalStorage()
        dataStorage.clear()
        dataStorage.saveFilter(filters)
    }
}
