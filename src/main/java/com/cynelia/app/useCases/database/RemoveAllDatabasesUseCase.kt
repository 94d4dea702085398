/*
 * Removes the user database of each account known to application storage, logging every account id
 * before it is removed.
 */
package com.cynelia.app.useCases.database

import com.cynelia.app.Injector
import com.cynelia.app.storage.database.ApplicationStorage
import com.cynelia.app.storage.database.UserStorage

class RemoveAllDatabasesUseCase(
    private val userStorage: UserStorage = Injector.Storage.userStorage,
    private val applicationStorage: ApplicationStorage = Injector.Storage.applicationStorage,
) {
    fun invoke() {
        applicationStorage.provideAccountLocalStorage().getAllAccounts().forEach { account ->
            println("lifecycle account remove database: ${account.id}")
            // The file name is the account id with a .db suffix, so account 42 removes 42.db.
            userStorage.removeDatabase("${account.id}.db")
        }
    }
}
