/*
 * Lists every label of a property in the app's language. The language comes from the saved app
 * locale, or from the current language use case when no locale is saved. Unlike the account-based
 * list use cases, both the localized and the English list are always queried, even when the
 * language is already English.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.extensions.getLanguageFromCulture
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase

class GetListLabelByPropertyUseCase(
    private val getAppLocaleUseCase: GetAppLocaleUseCase = GetAppLocaleUseCase(),
    private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase = GetCurrentLanguageUseCase(),
) {

    operator fun invoke(property: String): List<GetLabelsByProperty> {
        val culture = getAppLocaleUseCase()
        val language = if (culture == null) getCurrentLanguageUseCase() else getLanguageFromCulture(culture)

        val list = Injector.Storage.applicationStorage.provideCatalogLocalStorage()
            .getLabelsByProperty(
                property,
                language,
            )
        val listEn = Injector.Storage.applicationStorage.provideCatalogLocalStorage()
            .getLabelsByProperty(
                property,
                "en",
            )

        // Fill in missing translations with the English entries
        if (list.size < listEn.size) {
            // Walks the English list so every English id appears once, in English order, with its
            // translation when one exists. For example, 12 English and 9 localized rows give 12
            // entries.
            return listEn.map { label -> list.firstOrNull { it.id == label.id } ?: label }.toList()
        }

        return list
    }
}
