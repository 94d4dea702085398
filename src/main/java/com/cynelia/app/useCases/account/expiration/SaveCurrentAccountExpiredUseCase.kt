/*
 * Stores the token-expired flag as the text "true" or "false", the form the expiration check
 * compares against.
 */
package com.cynelia.app.useCases.account.expiration

import com.cynelia.app.Injector

class SaveCurrentAccountExpiredUseCase {
    operator fun invoke(value: Boolean) {
        Injector.Storage.applicationStorage.provideDataLocaleStorage().saveData("current_account_token_expired", value.toString())
    }
}
