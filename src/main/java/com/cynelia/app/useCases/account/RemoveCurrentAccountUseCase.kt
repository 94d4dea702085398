/*
 * Clears the current-account selection by removing the "current_account" key from local data
 * storage.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector

class RemoveCurrentAccountUseCase {
    operator fun invoke() {
        Injector.Storage.applicationStorage.provideDataLocaleStorage()
            .removeKey("current_account")
    }
}
