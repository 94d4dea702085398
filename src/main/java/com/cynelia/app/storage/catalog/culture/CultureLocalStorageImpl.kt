/*
 * Saves nested culture maps into the cultures table, one transaction per outer key. It also reads
 * languages and cultures back, mapping rows to Culture through CatalogLocal.
 */
package com.cynelia.app.storage.catalog.culture

import com.cynelia.app.datas.manager.local.CatalogLocal
import com.cynelia.app.datas.model.db.catalog.Culture
import com.cynelia.app.db.DbCulturesQueries
import com.cynelia.app.db.GetAllLanguages

class CultureLocalStorageImpl(
    private val queries: DbCulturesQueries
) :
    CultureLocalStorage {
    override fun saveCultures(cultures: Map<String, Map<String, Culture>>) {
        // Each outer key gets its own transaction. If a later group fails, the groups already
        // written stay committed and only the failing group rolls back.
        cultures.keys.forEach { cultureR ->
            cultures[cultureR]?.let {  cultureS ->
                queries.transaction {
                    cultureS.keys.forEach { keyCultureS ->
                        cultureS[keyCultureS]?.let { culture ->
                            queries.insertOrReplace(
                                CatalogLocal.toDbCulture(culture, cultureR, keyCultureS)
                            )
                        }
                    }
                }


            }
        }
    }

    override fun clearCultures() {
        queries.clear()
    }

    override fun getLanguage(lang: String, culture: String): String? {
        // Takes the first row the query returns, or null when there is none, so several matches
        // never cause an error.
        return queries.getLanguage(lang, culture).executeAsList().firstOrNull()
    }

    override fun getAllLanguages(locale: String): List<GetAllLanguages> {
        return queries.getAllLanguages(locale).executeAsList()
    }

    override fun getCultureByLocale(locale: String): List<Culture> {
        // Each database row is converted back into a domain Culture, and the results keep the
        // query's row order.
        return queries.getCultureByLocale(locale)
            .executeAsList()
            .map { CatalogLocal.toCulture(it) }
    }
}
