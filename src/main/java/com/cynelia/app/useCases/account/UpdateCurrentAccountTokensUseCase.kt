/*
 * Refreshes the current account's tokens by copying its stored row with the new access token,
 * refresh token and expiry, then writing it back through insertOrReplaceAccount. All other columns
 * keep their values, and nothing is written when there is no current account.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector
import com.cynelia.app.storage.account.AccountLocalStorage

/**
 * Updates the tokens of current account
 */
class UpdateCurrentAccountTokensUseCase(
    private val accountStorage: AccountLocalStorage = Injector.Storage.applicationStorage.provideAccountLocalStorage(),
    private val getCurrentAccountUseCase: GetCurrentAccountUseCase = GetCurrentAccountUseCase()
) {
    operator fun invoke(
        accessToken: String,
        refreshToken: String,
        expires: Long
    ) {
        getCurrentAccountUseCase.invoke()?.let {
            accountStorage.insertOrReplaceAccount(
                it.copy(
                    access_token = accessToken,
                    refresh_token = refreshToken,
                    expires = expires
                )
            )
        }
    }
}
