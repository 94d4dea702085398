/*
 * Turns a country code into its display name in the current account's language, and retries in
 * English when that language has no entry.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector
import com.cynelia.app.useCases.account.GetCurrentAccountUseCase

class GetRealCountryNameByCodeUseCase(private val getAccountUseCase: GetCurrentAccountUseCase = GetCurrentAccountUseCase()) {
    operator fun invoke(code: String?): String {
        // A null code returns an empty string before the account is read.
        if (code == null) return ""

        val account = getAccountUseCase()
        // With no account or no language this becomes "en"; a stored "FR" becomes "fr".
        val currentLanguage = account?.language?.lowercase() ?: "en"
        // Try with current language first
        var country =
            Injector.Storage.applicationStorage.provideCatalogLocalStorage()
                .getCountryByCode(code, currentLanguage)
        // Fallback to English if not found
        if (country == null) {
            country =
                Injector.Storage.applicationStorage.provideCatalogLocalStorage()
                    .getCountryByCode(code, "en")
        }
        // A country missing in both languages gives an empty string.
        return country?.name ?: ""
    }
}
