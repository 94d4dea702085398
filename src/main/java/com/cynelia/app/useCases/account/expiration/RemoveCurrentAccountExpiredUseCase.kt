/*
 * Deletes the token-expired key from application local storage, which clears the flag rather than
 * writing "false".
 */
package com.cynelia.app.useCases.account.expiration

import com.cynelia.app.Injector

class RemoveCurrentAccountExpiredUseCase {
    operator fun invoke() {
        Injector.Storage.applicationStorage.provideDataLocaleStorage().removeKey("current_account_token_expired")
    }
}
