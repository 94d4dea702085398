/*
 * Reads the account-loaded flag; only the exact string "true" counts, so an unset key reports
 * false.
 */
package com.cynelia.app.useCases.account.update

import com.cynelia.app.Injector

class IsAccountLoadedUseCase {
    operator fun invoke(): Boolean {
        val loaded = Injector.Storage.applicationStorage.provideDataLocaleStorage().loadData("account_loaded")
        return loaded == "true"
    }
}
