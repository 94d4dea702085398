/*
 * Reads an app user by id from application storage rather than user storage, returning the row
 * unconverted or null.
 */
package com.cynelia.app.useCases.appUser

import com.cynelia.app.Injector
import com.cynelia.app.db.DbAppUsers

class GetAppUserByIdUseCase {
    operator fun invoke(userId: Int): DbAppUsers? {
        return Injector.Storage.applicationStorage
            .provideAppUserLocalStorage()
            .getAppUserById(userId)
    }
}
