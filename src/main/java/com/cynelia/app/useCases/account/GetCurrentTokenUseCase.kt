/*
 * Returns the current account's access token.
 */
package com.cynelia.app.useCases.account

class GetCurrentTokenUseCase(
    private val getAccountUseCase: GetCurrentAccountUseCase = GetCurrentAccountUseCase()
) {

    operator fun invoke(): String? {
        val currentAccount = getAccountUseCase()
        // The token itself may be null, but with no current account an empty string is returned
        // instead.
        if (currentAccount != null)
            return currentAccount.access_token
        return ""
    }

}
