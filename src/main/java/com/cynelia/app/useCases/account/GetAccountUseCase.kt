/*
 * Finds a stored account by its login name in account local storage; the result may be null.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector
import com.cynelia.app.db.DbAccounts

class GetAccountUseCase {

    operator fun invoke(username: String): DbAccounts? =
        Injector.Storage.applicationStorage.provideAccountLocalStorage().getAccountWithLogin(username)
}
