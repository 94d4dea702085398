/*
 * Returns the current account's culture.
 */
package com.cynelia.app.useCases.account

class GetCurrentCultureUseCase(
    private val getAccountUseCase: GetCurrentAccountUseCase = GetCurrentAccountUseCase()
) {

    operator fun invoke(): String? {
        val account = getAccountUseCase()
        // en_GB is used only when there is no account; a null culture is returned as null.
        return if (account != null) account.culture else "en_GB"
    }
}
