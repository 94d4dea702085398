/*
 * Returns the book filter saved in user storage, or a new filter from BookLocal when none is
 * saved. That new filter is not persisted.
 */
package com.cynelia.app.useCases.books.filter

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.BookLocal
import com.cynelia.app.db.DbBookFilter

class GetBookFiltersUseCase {
    operator fun invoke(): DbBookFilter {
        return Injector.Storage.userStorage.provideBookFilterLocalStorage().filter
            ?: BookLocal.createNewFilters()
    }
}
