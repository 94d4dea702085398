/*
 * Translates catalog labels into the user's language. The name and entry overloads first resolve
 * an id by looking the English name up in catalog storage, then delegate to the id overload. The
 * id overload picks a language and queries storage, plural or singular. The language comes from
 * the saved app locale when one exists, otherwise from the current language use case, and a
 * missing translation falls back to English.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.Injector
import com.cynelia.app.extensions.getLanguageFromCulture
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase

class GetLabelUseCase(
    private val getAppLocaleUseCase: GetAppLocaleUseCase = GetAppLocaleUseCase(),
    private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase = GetCurrentLanguageUseCase(),
) {

    operator fun invoke(labelKey: Dictionary.LabelEntry, usePlural: Boolean = false): String {
        // The id found for the entry's default English name takes priority. The entry's own id is
        // used when that lookup returns null or throws.
        val idLabel = try {
            Injector.Storage.applicationStorage
                .provideCatalogLocalStorage()
                .getIdByName(labelKey.property, labelKey.default, "en")?.toInt()
                ?: labelKey.id
        } catch (e: Exception) {
            labelKey.id
        }

        return invoke(labelKey.property, idLabel, usePlural)
    }

    /**
     * A name with no id in the English table is returned unchanged as its own label.
     */
    operator fun invoke(property: String, name: String, usePlural: Boolean = false): String {
        return Injector.Storage.applicationStorage
            .provideCatalogLocalStorage()
            .getIdByName(property, name, "en")?.toInt()
            ?.let { invoke(property, it, usePlural) }
            ?: name
    }

    /**
     * A null id yields "" without touching storage, and so does an id with no label in either
     * language.
     */
    operator fun invoke(property: String, id: Int?, usePlural: Boolean = false): String {
        if (id == null) return ""

        val locale = getAppLocaleUseCase()
        val language = if (locale == null) getCurrentLanguageUseCase() else getLanguageFromCulture(locale)

        val labelId = getLabel(property, id, usePlural, language)

        // Fall back to the English label when no translation exists
        return labelId ?: (getLabel(property, id, usePlural, "en") ?: "")
    }

    private fun getLabel(property: String, id: Int, usePlural: Boolean, lang: String): String? {
        return when (usePlural) {
            true -> Injector.Storage.applicationStorage.provideCatalogLocalStorage().getLabelIdPlural(property, id, lang)
            false -> Injector.Storage.applicationStorage.provideCatalogLocalStorage().getLabelId(property, id, lang)
        }
    }
}
