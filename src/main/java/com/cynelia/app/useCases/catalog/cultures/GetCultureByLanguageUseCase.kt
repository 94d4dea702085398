/*
 * Looks up a language string for a language code in the current account's culture; with no current
 * account, storage is never queried and an empty string is returned.
 */
package com.cynelia.app.useCases.catalog.cultures

import com.cynelia.app.Injector
import com.cynelia.app.useCases.account.GetCurrentAccountUseCase

class GetCultureByLanguageUseCase(
    private val getAccountUseCase: GetCurrentAccountUseCase = GetCurrentAccountUseCase(),
) {
    operator fun invoke(lang: String): String {
        return getAccountUseCase()?.let {
            Injector.Storage.applicationStorage.provideCultureLocalStorage()
                .getLanguage(lang, it.culture)
        } ?: ""
    }
}
