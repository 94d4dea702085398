/*
 * Persists an emailing through the emailing local storage of the user storage, with no return
 * value.
 */
package com.cynelia.app.useCases.emailing

import com.cynelia.app.Injector
import com.cynelia.app.db.DbEmailing

class SaveEmailingUseCase {

    operator fun invoke(emailing: DbEmailing) {
        Injector.Storage.userStorage.provideEmailingLocalStorage().saveEmailing(emailing)
    }
}
