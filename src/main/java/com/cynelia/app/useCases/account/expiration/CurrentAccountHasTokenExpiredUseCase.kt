/*
 * Reads the token-expired flag from local storage; only the exact string "true" counts, so a
 * missing key gives false.
 */
package com.cynelia.app.useCases.account.expiration

import com.cynelia.app.Injector

class CurrentAccountHasTokenExpiredUseCase {
    operator fun invoke(): Boolean {
        val expired = Injector.Storage.applicationStorage.provideDataLocaleStorage().loadData("current_account_token_expired")
        return expired == "true"
    }
}
