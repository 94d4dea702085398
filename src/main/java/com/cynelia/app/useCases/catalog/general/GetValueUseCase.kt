/*
 * Reads a localized catalog value named by a property and an id, trying the account's language
 * before English.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector
import com.cynelia.app.useCases.account.GetCurrentAccountUseCase

class GetValueUseCase(private val getAccountUseCase: GetCurrentAccountUseCase = GetCurrentAccountUseCase()) {
    operator fun invoke(property: String, id: Int): String {
        val account = getAccountUseCase()
        // With no account or no language this becomes "en", so both lookups then use English.
        val currentLanguage = account?.language?.lowercase() ?: "en"
        // Try with current language first
        var value = Injector.Storage.applicationStorage.provideCatalogLocalStorage().getValue(property, id,currentLanguage)
        // Fallback to English if not found
        if (value == null) {
            value = Injector.Storage.applicationStorage.provideCatalogLocalStorage().getValue(property, id,"en")
        }
        // A value absent in both languages becomes an empty string.
        return value ?: ""
    }
}
