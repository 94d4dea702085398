/*
 * Stores the account-loaded flag as "true" or "false", the strings the check and the flow read.
 */
package com.cynelia.app.useCases.account.update

import com.cynelia.app.Injector

class SaveAccountLoadedUseCase {
    operator fun invoke(value: Boolean) {
        Injector.Storage.applicationStorage.provideDataLocaleStorage().saveData("account_loaded", value.toString())
    }
}
