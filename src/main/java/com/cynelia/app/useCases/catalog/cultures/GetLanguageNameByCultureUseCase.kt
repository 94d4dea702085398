/*
 * Turns a language code into a display name by scanning the language list for the current culture,
 * or for the default locale when no culture is set.
 */
package com.cynelia.app.useCases.catalog.cultures

import com.cynelia.app.models.common.DefaultCulture
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.extensions.getLanguageFromCulture
import com.cynelia.app.useCases.account.GetCurrentCultureUseCase

class GetLanguageNameByCultureUseCase(
    private val getAllLanguagesUseCase: GetAllLanguagesUseCase = GetAllLanguagesUseCase(),
    private val getCurrentCultureUseCase: GetCurrentCultureUseCase = GetCurrentCultureUseCase(),
) {
    operator fun invoke(language: String?): String {
        if (language == null) {
            return "en"
        }
        var languageName: String = language
        for (item in getAllLanguagesUseCase(getCurrentCultureUseCase() ?: DefaultCulture.DEFAULT_LOCALE)) {
            if (item.culture.getLanguageFromCulture() == language) {
                // The name is cut before the first " (" and capitalized, so "english (United
                // States)" becomes "English"; the first match wins, and with no match the code
                // itself is returned.
                languageName =
                    item.name.split(" (")[0].capitalizeFirstLetter()
                break
            }
        }
        return languageName
    }
}
