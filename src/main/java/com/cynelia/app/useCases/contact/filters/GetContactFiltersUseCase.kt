/*
 * Reads the contact filters saved in user storage and guarantees a non-null result by falling back
 * to defaults.
 */
package com.cynelia.app.useCases.contact.filters

import com.cynelia.app.Injector.Storage as STG
import com.cynelia.app.datas.manager.local.ContactLocal
import com.cynelia.app.db.DbContactFilters
import com.cynelia.app.models.contact.ContactOpenType

class GetContactFiltersUseCase (
    private val resetContactFiltersUseCase: ResetContactFiltersUseCase = ResetContactFiltersUseCase()
) {

    operator fun invoke(): DbContactFilters {
        var filters = STG.userStorage.provideContactFiltersLocalStorage().filter
        // When nothing is saved, the DEFAULT filters are written to storage first. The method then
        // returns a separately built default set instead of reading storage again.
        if (filters == null) {
            resetContactFiltersUseCase(type = ContactOpenType.DEFAULT)
            filters = ContactLocal.createNewFilters()
        }
        return filters
    }

}
