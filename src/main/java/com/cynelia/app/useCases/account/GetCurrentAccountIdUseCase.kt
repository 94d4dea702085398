/*
 * Reads the current account id as a string from local data storage under the current_account key.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector

class GetCurrentAccountIdUseCase {

    operator fun invoke(): String? {
        // A missing entry comes back as null, and callers convert it with toInt.
        val currentAccountId = Injector.Storage.applicationStorage.provideDataLocaleStorage().loadData("current_account")
        return currentAccountId
    }
}
