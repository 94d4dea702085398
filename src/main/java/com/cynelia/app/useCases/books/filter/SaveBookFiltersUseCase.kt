/*
 * Replaces the stored book filter by calling clear first and then saveFilter, so only the new
 * filter remains afterwards.
 */
package com.cynelia.app.useCases.books.filter

import com.cynelia.app.Injector
import com.cynelia.app.db.DbBookFilter

class SaveBookFiltersUseCase {
    operator fun invoke(filter: DbBookFilter) {
        val dbBookFilterLocalStorage = Injector.Storage.userStorage
            .provideBookFilterLocalStorage()
        dbBookFilterLocalStorage.clear()
        dbBookFilterLocalStorage.saveFilter(filter = filter)
    }
}
