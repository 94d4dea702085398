/*
 * Defines how catalog reference data is kept on the device and read back: localized labels grouped
 * by property name, API indexes, sub-origins, phone codes, media, countries and fields. Each group
 * pairs save methods, which take already parsed maps or lists, with read methods that return
 * either model objects or database row types. Single lookups return nullable values, and multi-row
 * queries return lists.
 */
package com.cynelia.app.storage.catalog

import com.cynelia.app.datas.model.db.catalog.ApiIndex
import com.cynelia.app.datas.model.db.catalog.Catalog
import com.cynelia.app.datas.model.db.catalog.Country
import com.cynelia.app.datas.model.db.catalog.Field
import com.cynelia.app.datas.model.db.catalog.Media
import com.cynelia.app.datas.model.db.catalog.PhoneCode
import com.cynelia.app.datas.model.db.catalog.SubOrigin
import com.cynelia.app.db.DbCatalogCountry
import com.cynelia.app.db.DbCatalogField
import com.cynelia.app.db.DbCatalogMedia
import com.cynelia.app.db.DbCatalogSubOrigin
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.db.GetLabelsByPropertyAndValue

interface CatalogLocalStorage {

    /**
     * Catalogs arrive as two nested levels of string-keyed maps and are saved for the single
     * locale passed in.
     */
    fun saveCatalog(catalogs: Map<String, Map<String, Catalog>>, locale: String)

    fun getCatalogs(lang: String): List<Catalog>

    /**
     * Labels are looked up within one property and language, by entry name or by numeric id.
     */
    fun getLabel(propertyName: String, name: String, lang: String): String?

    fun getLabelId(propertyName: String, id: Int, lang: String): String?

    fun getIdByName(propertyName: String, name: String, lang: String): Int?

    fun getLabelPlural(propertyName: String, name: String, lang: String): String?

    fun getLabelIdPlural(propertyName: String, id: Int, lang: String): String?

    fun getLabelsByProperty(propertyName: String, lang: String): List<GetLabelsByProperty>

    fun getValue(propertyName: String, id: Int, lang: String): String?

    fun getLabelsByPropertyAndValue(
        propertyName: String,
        nameValue: String,
        lang: String
    ): List<GetLabelsByPropertyAndValue>

    fun saveApiIndex(apiIndexes: List<ApiIndex>)

    /**
     * Returns the same ApiIndex type that saveApiIndex stores.
     */
    fun getAllDevises(): List<ApiIndex>

    fun saveSubOrigin(subOrigins: List<SubOrigin>)

    fun getSubOriginById(id: Int): DbCatalogSubOrigin?
    fun getSubOriginByOriginId(originId: Int): DbCatalogSubOrigin?

    fun getAllSubOrigin(): List<SubOrigin>

    fun clearAllSubOrigin()

    /**
     * Phone codes are a map from a country string to an integer code. Because several keys can
     * share a value, getPhoneCountryByCode returns a list.
     */
    fun savePhoneCodes(phoneCodes: Map<String, Int>)

    fun getAllPhoneCodes(): List<PhoneCode>

    fun getPhoneCodeByCountry(country: String): Int?

    fun getPhoneCountryByCode(code: Int): List<String>

    fun saveMedias(medias: List<Media>)

    fun getAllMedias(): List<Media>

    fun getMediaById(id: Int): DbCatalogMedia?

    fun getMediaByMethod(method: String): List<DbCatalogMedia>

    /**
     * Countries are saved as string pairs for one language, and reads select them with a lang
     * argument.
     */
    fun saveCountries(countries: Map<String, String>, lang: String)

    fun getAllCountries(lang: String): List<Country>

    fun getCountryByCode(code: String, lang: String): DbCatalogCountry?

    fun saveFields(fields: Map<String, Field>, lang: String)

    fun getFieldById(id: Int, lang: String): DbCatalogField?

    fun getAllFields(lang: String): List<Field>

    fun countCountry(): Long

    fun deleteFieldByLang(lang: String)
}
