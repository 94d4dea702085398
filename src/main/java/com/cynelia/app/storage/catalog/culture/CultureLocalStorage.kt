/*
 * Contract for storing culture entries, looking up a language's text and listing languages or
 * cultures for a locale.
 */
package com.cynelia.app.storage.catalog.culture

import com.cynelia.app.datas.model.db.catalog.Culture
import com.cynelia.app.db.GetAllLanguages

interface CultureLocalStorage {
    /**
     * The outer key and the inner key are both passed to CatalogLocal.toDbCulture together with
     * the Culture.
     */
    fun saveCultures(cultures: Map<String, Map<String, Culture>>)
    fun clearCultures()
    fun getLanguage(lang: String, culture: String): String?
    fun getAllLanguages(locale: String): List<GetAllLanguages>
    fun getCultureByLocale(locale: String): List<Culture>
}
