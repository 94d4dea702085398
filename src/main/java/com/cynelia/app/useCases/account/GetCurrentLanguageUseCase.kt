/*
 * Returns the current account's language in lower case.
 */
package com.cynelia.app.useCases.account

class GetCurrentLanguageUseCase(
    private val getAccountUseCase: GetCurrentAccountUseCase = GetCurrentAccountUseCase()
) {

    operator fun invoke(): String {
        val account = getAccountUseCase()
        // en is used when the account or its language is missing.
        return account?.language?.lowercase() ?: "en"
    }
}
