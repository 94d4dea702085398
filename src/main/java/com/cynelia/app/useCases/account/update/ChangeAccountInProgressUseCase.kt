/*
 * Reports whether an account change is in progress, treating an unset key as "false"; only a
 * case-insensitive "true" counts.
 */
package com.cynelia.app.useCases.account.update

import com.cynelia.app.Injector

class ChangeAccountInProgressUseCase {
    operator fun invoke(): Boolean {
        val changeAccount = Injector.Storage.applicationStorage.provideDataLocaleStorage().loadDataDefault("change_account", "false")
        return changeAccount.toBoolean()
    }
}
