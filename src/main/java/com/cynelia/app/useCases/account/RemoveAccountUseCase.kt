/*
 * Deletes an account's row, its per-account database file and its push registration. If it was the
 * current account, the first remaining account becomes current, or the selection is cleared when
 * none are left.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.useCases.user.UnRegisterFCMToServerUseCase
import kotlinx.coroutines.withContext

class RemoveAccountUseCase(
    private val getCurrentAccountIdUseCase: GetCurrentAccountIdUseCase = GetCurrentAccountIdUseCase()
) {
    // Remove the account from the list of accounts
    // use case RemoveCurrentAccount if it's the current account
    suspend operator fun invoke(accountId : Int) {
        // This is read before the delete. When no current account is stored, -1 is used, so the
        // switch below runs only if accountId is also -1.
        val currentActiveId = getCurrentAccountIdUseCase()?.toInt() ?: -1
        println("lifecycle RemoveAccountUseCase accountId: ${accountId} currentActiveId: ${currentActiveId}")
        Injector.Storage.applicationStorage.provideAccountLocalStorage()
            .deleteAccount(accountId)
        Injector.Storage.userStorage.removeDatabase("${accountId}.db")
        // This suspends until unregistration finishes on the background dispatcher, so the
        // current-account switch happens afterwards.
        withContext(backgroundDispatcher) {
            UnRegisterFCMToServerUseCase().invoke(userId = accountId.toString())
        }
        if (accountId == currentActiveId) {
            val allAccounts =
                Injector.Storage.applicationStorage.provideAccountLocalStorage().getAllAccounts()
            if (allAccounts.isEmpty()) {
                RemoveCurrentAccountUseCase().invoke()
            } else {
                SetCurrentAccountUseCase().invoke(allAccounts.first().id.toString())
            }
        }
    }
}
