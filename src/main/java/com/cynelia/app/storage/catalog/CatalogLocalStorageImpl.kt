/*
 * Caches catalogue reference data in the local SQL database and reads it back: labels per property
 * and language, countries, phone codes, API indexes, sub-origins, fields and media. Writes replace
 * what is stored for their scope, mostly by clearing rows and then inserting inside a transaction.
 * Reads run one generated query each and either map rows to model objects through CatalogLocal or
 * return the raw generated rows. All query objects are taken from the ApplicationDb once, at
 * construction, and every method shares them. Phone codes and sub-origins are written through
 * closure classes that are given both the data and this instance.
 */
package com.cynelia.app.storage.catalog

import com.cynelia.app.datas.manager.local.CatalogLocal
import com.cynelia.app.datas.model.db.catalog.ApiIndex
import com.cynelia.app.datas.model.db.catalog.Catalog
import com.cynelia.app.datas.model.db.catalog.Country
import com.cynelia.app.datas.model.db.catalog.Field
import com.cynelia.app.datas.model.db.catalog.Media
import com.cynelia.app.datas.model.db.catalog.PhoneCode
import com.cynelia.app.datas.model.db.catalog.SubOrigin
import com.cynelia.app.db.ApplicationDb
import com.cynelia.app.db.DbCatalog
import com.cynelia.app.db.DbCatalogApiIndexQueries
import com.cynelia.app.db.DbCatalogCountry
import com.cynelia.app.db.DbCatalogCountryQueries
import com.cynelia.app.db.DbCatalogField
import com.cynelia.app.db.DbCatalogFieldQueries
import com.cynelia.app.db.DbCatalogMedia
import com.cynelia.app.db.DbCatalogMediaQueries
import com.cynelia.app.db.DbCatalogPhoneCodeQueries
import com.cynelia.app.db.DbCatalogQueries
import com.cynelia.app.db.DbCatalogSubOrigin
import com.cynelia.app.db.DbCatalogSubOriginQueries
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.db.GetLabelsByPropertyAndValue
import com.cynelia.app.extensions.getLanguageFromCulture

/**
 * Implements CatalogLocalStorage over the generated query classes of ApplicationDb; it holds no
 * state of its own beyond those query objects.
 */
class CatalogLocalStorageImpl(database: ApplicationDb) : CatalogLocalStorage {
    private val queries: DbCatalogQueries =
        database.dbCatalogQueries
    internal val queriesApiIndex: DbCatalogApiIndexQueries =
        database.dbCatalogApiIndexQueries
    internal val queriesSubOriginQueries: DbCatalogSubOriginQueries =
        database.dbCatalogSubOriginQueries
    internal val queriesCountryQueries: DbCatalogCountryQueries =
        database.dbCatalogCountryQueries
    internal val queriesFieldQueries: DbCatalogFieldQueries =
        database.dbCatalogFieldQueries
    internal val queriesMediaQueries: DbCatalogMediaQueries =
        database.dbCatalogMediaQueries
    internal val queriesPhoneCodeQueries: DbCatalogPhoneCodeQueries =
        database.dbCatalogPhoneCodeQueries

    /**
     * The outer map is keyed by property name and the inner map by the numeric id written as a
     * string. The locale is reduced to a language by getLanguageFromCulture, and every row is
     * stored under that language. Each property runs in its own transaction. If an inner key is
     * not numeric, toInt throws NumberFormatException, and the transaction for that property rolls
     * back. Properties already written stay committed.
     */
    override fun saveCatalog(catalogs: Map<String, Map<String, Catalog>>, locale: String) {
        val lang = getLanguageFromCulture(locale)
        catalogs.keys.forEach { key ->
            val catalog = catalogs[key] ?: return@forEach
            queries.transaction {
                // Deleting first drops ids that the new data no longer holds for this property and
                // language. Other properties and other languages are left untouched.
                queries.delete_by_property(
                    property = key,
                    lang = lang
                )
                catalog.keys.forEach { key2 ->
                    val myCatalog = catalog[key2] ?: return@forEach
                    queries.insertOrReplace(
                        DbCatalog(
                            property_name = key,
                            id = key2.toInt(),
                            lang = lang,
                            name = myCatalog.name,
                            name_plurial = myCatalog.namePlurial,
                            name_value = myCatalog.value,
                            typeIds = myCatalog.typeIds,
                            categoryIds = myCatalog.categoryIds,
                            stepId = myCatalog.stepId,
                            countries = myCatalog.countries,
                            countries_not = myCatalog.countriesNot
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns every stored label in one language, each mapped through CatalogLocal.toCatalog.
     */
    override fun getCatalogs(lang: String): List<Catalog> {
        val result = queries.getLabelsByLanguage(language = lang).executeAsList()
        return result.map { CatalogLocal.toCatalog(it) }
    }

    override fun getLabel(propertyName: String, name: String, lang: String): String? {
        // executeAsOneOrNull gives null when no row matches and throws when more than one row
        // matches.
        return queries.getLabel(propertyName, name, lang).executeAsOneOrNull()
    }

    override fun getLabelPlural(propertyName: String, name: String, lang: String): String? {
        // Uses the same lookup by name but returns only the plural column, or null when no row
        // matches.
        return queries.getLabelPlural(propertyName, name, lang).executeAsOneOrNull()?.name_plurial
    }

    override fun getLabelId(propertyName: String, id: Int, lang: String): String? {
        // Works like getLabel, but matches on the numeric id instead of the name.
        return queries.getLabelId(propertyName, id, lang).executeAsOneOrNull()
    }

    override fun getLabelIdPlural(propertyName: String, id: Int, lang: String): String? {
        return queries.getLabelIdPlural(propertyName, id, lang).executeAsOneOrNull()?.name_plurial
    }

    override fun getLabelsByProperty(propertyName: String, lang: String): List<GetLabelsByProperty> {
        return queries.getLabelsByProperty(propertyName, lang).executeAsList()
    }

    override fun getLabelsByPropertyAndValue(propertyName: String, nameValue: String, lang: String): List<GetLabelsByPropertyAndValue> {
        return queries.getLabelsByPropertyAndValue(propertyName, nameValue, lang).executeAsList()
    }

    /**
     * Returns the name_value column for the id, which saveCatalog fills from Catalog.value.
     */
    override fun getValue(propertyName: String, id: Int, lang: String): String? {
        return queries.getValue(propertyName, id, lang).executeAsOneOrNull()?.name_value
    }

    override fun getIdByName(propertyName: String, name: String, lang: String): Int? {
        // Reverse lookup: turns a label name back into its id within one property and language.
        return queries.getIdByName(propertyName, name, lang).executeAsOneOrNull()
    }

    override fun getAllCountries(lang: String): List<Country> {
        return queriesCountryQueries.getAllCountries(lang).executeAsList().map {
            CatalogLocal.toCatalogCountry(it)
        }
    }

    /**
     * Returns the raw generated row rather than a Country model.
     */
    override fun getCountryByCode(code: String, lang: String): DbCatalogCountry? {
        return queriesCountryQueries.getCountryByCode(code, lang).executeAsOneOrNull()
    }

    override fun countCountry(): Long {
        // executeAsOne fits here because a count query always yields exactly one row.
        return queriesCountryQueries.count().executeAsOne()
    }

    override fun saveCountries(countries: Map<String, String>, lang: String) {
        // Clears only the rows for this language, so countries cached in other languages remain.
        queriesCountryQueries.clearByLanguage(lang = lang)
        queriesCountryQueries.transaction {
            countries.keys.forEach { key ->
                val name = countries[key]
                queriesCountryQueries.insertOrReplace(
                    DbCatalogCountry(
                        code = key,
                        lang = lang,
                        name = name
                    )
                )
            }
        }
    }

    override fun getAllPhoneCodes(): List<PhoneCode> {
        return queriesPhoneCodeQueries.getAllCountries().executeAsList().map {
            CatalogLocal.toPhoneCode(it)
        }
    }

    /**
     * Maps a country to its dialling code, or gives null when the country is unknown.
     */
    override fun getPhoneCodeByCountry(country: String): Int? {
        return queriesPhoneCodeQueries.getCodeByPhoneCountry(country).executeAsOneOrNull()
    }

    /**
     * Several countries can share one dialling code, hence a list.
     */
    override fun getPhoneCountryByCode(code: Int): List<String> {
        return queriesPhoneCodeQueries.getCountryByCode(code).executeAsList()
    }

    override fun savePhoneCodes(phoneCodes: Map<String, Int>) {
        // Wipes every phone code, because this table has no language scope.
        queriesPhoneCodeQueries.clear()
        // The transaction body is a closure object that carries the map and this instance.
        queriesPhoneCodeQueries.transaction(body = CatalogLocalStorageImplSavePhoneCodesClosure(phoneCodes, this))
    }

    override fun getAllDevises(): List<ApiIndex> {
        // Reads the API index table, whose rows saveApiIndex writes.
        return queriesApiIndex.getAllDevises().executeAsList().map { CatalogLocal.toApiIndex(it) }
    }

    override fun saveApiIndex(apiIndexes: List<ApiIndex>) {
        // The whole table is replaced by the given list. An empty list therefore leaves the table
        // empty.
        queriesApiIndex.clear()
        queriesApiIndex.transaction {
            apiIndexes.forEach {
                queriesApiIndex.insertOrReplace(CatalogLocal.toDbCatalogApiIndex(it))
            }
        }
    }


    /**
     * Empties the whole sub-origin table.
     */
    override fun clearAllSubOrigin() {
        queriesSubOriginQueries.clear()
    }

    override fun getAllSubOrigin(): List<SubOrigin> {
        return queriesSubOriginQueries.getAllSubOrigin().executeAsList().map { CatalogLocal.toSubOrigin(it) }
    }

    /**
     * An origin id that matches several sub-origins makes executeAsOneOrNull throw.
     */
    override fun getSubOriginByOriginId(originId: Int): DbCatalogSubOrigin? {
        return queriesSubOriginQueries.getSubOriginByOriginId(originId).executeAsOneOrNull()
    }

    override fun getSubOriginById(id: Int): DbCatalogSubOrigin? {
        return queriesSubOriginQueries.getSubOriginById(id).executeAsOneOrNull()
    }

    override fun saveSubOrigin(subOrigins: List<SubOrigin>) {
        // The transaction body is a closure object that carries the list and this instance.
        queriesSubOriginQueries.transaction(body = CatalogLocalStorageImplSaveSubOriginClosure(subOrigins, this))
    }

    /**
     * saveFields deletes nothing, so ids missing from a new save stay stored until this method
     * runs for the language.
     */
    override fun deleteFieldByLang(lang: String) {
        queriesFieldQueries.deleteByLang(lang)
    }

    override fun getFieldById(id: Int, lang: String): DbCatalogField? {
        return queriesFieldQueries.getFieldById(id, lang).executeAsOneOrNull()
    }

    /**
     * Each string key becomes the integer field id through toInt, which throws on non-numeric keys
     * and rolls back the whole batch. The lang argument is stored as given and is not passed
     * through getLanguageFromCulture.
     */
    override fun saveFields(fields: Map<String, Field>, lang: String) {
        queriesFieldQueries.transaction {
            fields.keys.forEach { key ->
                val field = fields[key] ?: return@forEach
                queriesFieldQueries.insertOrReplace(
                    DbCatalogField(
                        id = key.toInt(),
                        lang = lang,
                        table_label = field.table,
                        name = field.name,
                        tip = field.tip
                    )
                )
            }
        }
    }

    override fun getAllFields(lang: String): List<Field> {
        return queriesFieldQueries.getAllFields(lang).executeAsList().map { CatalogLocal.toField(it) }
    }

    override fun saveMedias(medias: List<Media>) {
        // Media has no language scope, so the whole table is cleared before the new list is
        // inserted.
        queriesMediaQueries.clear()
        queriesMediaQueries.transaction {
            medias.forEach {
                queriesMediaQueries.insertOrReplace(CatalogLocal.toDbCatalogMedia(it))
            }
        }
    }

    override fun getAllMedias(): List<Media> {
        return queriesMediaQueries.getAllMedias().executeAsList().map { CatalogLocal.toMedia(it) }
    }

    override fun getMediaByMethod(method: String): List<DbCatalogMedia> {
        // Several media rows can share one method, hence a list of raw generated rows.
        return queriesMediaQueries.getMediaByMethod(method).executeAsList()
    }

    override fun getMediaById(id: Int): DbCatalogMedia? {
        // Returns one media row by its id, or null when it is absent.
        return queriesMediaQueries.getMediaById(id).executeAsOneOrNull()
    }
}
