/*
 * Counts the accounts in account local storage and converts the count to Int.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector

class GetNbAccountUseCase() {
    operator fun invoke(): Int {
        return Injector.Storage.applicationStorage.provideAccountLocalStorage().count().toInt()
    }
}
