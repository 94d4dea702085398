/*
 * Looks up an account by numeric id in account local storage.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector
import com.cynelia.app.db.DbAccounts

class GetAccountByIdUseCase {

    operator fun invoke(accountId : Int): DbAccounts? {
        // The nullable result from storage is returned as it is, with no default.
        val currentAccountId = Injector.Storage.applicationStorage.provideAccountLocalStorage().getAccountById(accountId)
        return currentAccountId
    }
}
