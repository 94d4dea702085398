/*
 * Passes a database lead search row straight to the user's lead search local storage.
 */
package com.cynelia.app.useCases.leads

import com.cynelia.app.Injector.Storage
import com.cynelia.app.db.DbLeadSearch

class SaveLeadSearchUseCase {

    operator fun invoke(search: DbLeadSearch) {
        Storage.userStorage.provideLeadSearchLocalStorage().saveLeadSearch(search)
    }
}
