/*
 * Derives a country code from the current account's culture.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.extensions.getCountryFromCulture

class GetAccountCountryCodeUseCase(
    private val getAccountUseCase: GetCurrentAccountUseCase = GetCurrentAccountUseCase()
) {

    operator fun invoke(): String {
        // EN is returned when there is no account, no culture, or the extension yields null.
        return getAccountUseCase()?.culture?.getCountryFromCulture() ?: "EN"
    }
}
