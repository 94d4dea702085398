/*
 * Stores the change-account flag as "true" or "false" for the in-progress check to read.
 */
package com.cynelia.app.useCases.account.update

import com.cynelia.app.Injector

class SetChangeAccountUseCase {
    operator fun invoke(value: Boolean) {
        Injector.Storage.applicationStorage.provideDataLocaleStorage().saveData("change_account", value.toString())
    }
}
