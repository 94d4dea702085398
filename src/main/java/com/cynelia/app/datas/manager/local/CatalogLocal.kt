/*
 * Converts between database row types (the Db-prefixed classes) and the catalog and location
 * models, using stateless functions on the companion object so no instance is needed. Cultures,
 * sub-origins, API indexes, media, custom tags, lots, cities, districts and regions convert both
 * ways; catalogs, countries, fields and phone codes are only read from rows. Fields are passed by
 * position, and gaps are filled along the way: -1 for model ids the row doesn't supply, empty
 * strings for null text, 1/0 for the sub-origin active flag, and JSON text for lot names.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.catalog.ApiIndex
import com.cynelia.app.datas.model.db.catalog.Catalog
import com.cynelia.app.datas.model.db.catalog.Country
import com.cynelia.app.datas.model.db.catalog.Culture
import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.datas.model.db.catalog.Field
import com.cynelia.app.datas.model.db.catalog.Lot
import com.cynelia.app.datas.model.db.catalog.LotEntry
import com.cynelia.app.datas.model.db.catalog.Media
import com.cynelia.app.datas.model.db.catalog.PhoneCode
import com.cynelia.app.datas.model.db.catalog.SubOrigin
import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.db.location.District
import com.cynelia.app.datas.model.db.location.Region
import com.cynelia.app.db.DbCatalog
import com.cynelia.app.db.DbCatalogApiIndex
import com.cynelia.app.db.DbCatalogCountry
import com.cynelia.app.db.DbCatalogField
import com.cynelia.app.db.DbCatalogLot
import com.cynelia.app.db.DbCatalogMedia
import com.cynelia.app.db.DbCatalogPhoneCode
import com.cynelia.app.db.DbCatalogSubOrigin
import com.cynelia.app.db.DbCity
import com.cynelia.app.db.DbCultures
import com.cynelia.app.db.DbCustomTags
import com.cynelia.app.db.DbDistrict
import com.cynelia.app.db.DbRegion

import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.ListSerializer

class CatalogLocal {
    companion object {

        // The culture id keeps its default value.
        fun toCulture(db: DbCultures): Culture = with(db) {
            Culture(language = language, name = name, region = region)
        }

        /**
         * The culture and locale strings come from the caller and fill the first two row columns;
         * only language, name and region come from the entity.
         */
        fun toDbCulture(entity: Culture, culture: String, locale: String): DbCultures = with(entity) {
            DbCultures(culture, locale, this.language, this.name, this.region)
        }

        fun toCatalog(db: DbCatalog): Catalog = with(db) {
            // Arguments are positional, so reordering fields in Catalog or DbCatalog can silently
            // swap values of the same type.
            Catalog(
                id,
                name,
                name_plurial,
                name_value,
                typeIds,
                categoryIds,
                stepId,
                countries,
                countries_not
            )
        }

        fun toCatalogCountry(db: DbCatalogCountry): Country = with(db) {
            // The model's first slot gets -1 rather than any value from the row.
            Country(-1, code, lang, name)
        }

        fun toField(db: DbCatalogField): Field = with(db) {
            // Null table_label and name become empty strings; tip passes through unchanged.
            Field(-1, this.table_label ?: "", this.lang, this.name ?: "", this.tip)
        }

        fun toPhoneCode(db: DbCatalogPhoneCode): PhoneCode = with(db) {
            PhoneCode(-1, country, code)
        }

        fun toApiIndex(db: DbCatalogApiIndex): ApiIndex = with(db) {
            // Snake_case row fields map by position onto the model's camelCase fields, the reverse
            // of toDbCatalogApiIndex below.
            ApiIndex(
                id,
                type_id,
                country,
                publish_at,
                period_start,
                period_end,
                indice,
                name,
                created_at
            )
        }

        fun toDbCatalogApiIndex(apiIndex: ApiIndex): DbCatalogApiIndex = with(apiIndex) {
            DbCatalogApiIndex(
                id,
                typeId,
                country,
                publishAt,
                periodStart,
                periodEnd,
                indice,
                name,
                createdAt
            )
        }

        fun toSubOrigin(db: DbCatalogSubOrigin): SubOrigin = with(db) {
            SubOrigin(
                id,
                if (active) 1 else 0,
                company_id,
                origin_id,
                name,
                created_by,
                created_at,
                updated_by,
                updated_at
            )
        }

        fun toDbCatalogSubOrigin(subOrigin: SubOrigin): DbCatalogSubOrigin = with(subOrigin) {
            DbCatalogSubOrigin(
                id,
                active == 1,
                companyId,
                originId,
                name,
                createdBy,
                createdAt,
                updatedBy,
                updatedAt
            )
        }

        fun toMedia(db: DbCatalogMedia): Media = with(db) {
            // A null logo becomes "", and toDbCatalogMedia writes that "" back, so a round trip
            // turns null into an empty string.
            Media(id, name, content, width, height, method, logo ?: "")
        }

        fun toDbCatalogMedia(media: Media): DbCatalogMedia = with(media) {
            DbCatalogMedia(id, name, content, width, height, method, logo)
        }

        fun toDbCustomTags(customTags: CustomTags): DbCustomTags = with(customTags) {
            DbCustomTags(
                id,
                companyId,
                typeId,
                fieldId,
                brandId,
                group,
                name,
                value,
                unit
            )
        }

        fun toCustomTags(db: DbCustomTags): CustomTags = with(db) {
            CustomTags(
                id,
                company_id,
                type_id,
                field_id,
                brand_id,
                section,
                name,
                value_,
                unit
            )
        }

        /**
         * Extension function, called on a Lot rather than passed one.
         */
        fun Lot.toDbCatalogLot(): DbCatalogLot {
            return DbCatalogLot(
                id,
                companyId,
                rank,
                Json.encodeToString(ListSerializer(LotEntry.serializer()), names)
            )
        }

        fun DbCatalogLot.toLot(): Lot {
            return Lot(
                id,
                company_id,
                rank,
                names = Json.decodeFromString(ListSerializer(LotEntry.serializer()), this.names)
            )
        }

        fun toCity(db: DbCity): City = with(db) {
            City(
                id,
                region_id,
                country,
                name,
                zipcode,
                zipcodes,
                latitude,
                longitude
            )
        }

        fun toDbCity(city: City): DbCity = with(city) {
            DbCity(
                id,
                regionId,
                country,
                name,
                zipcode,
                zipcodes,
                latitude,
                longitude
            )
        }

        fun toDbDistrict(district: District): DbDistrict = with(district) {
            DbDistrict(
                id,
                cityId ?: -1,
                name,
                latitude,
                longitude
            )
        }

        fun toDistrict(db: DbDistrict): District = with(db) {
            District(
                id,
                city_id,
                name,
                latitude,
                longitude
            )
        }

        /**
         * Extension on Region, while the reverse toRegion takes the row as a parameter.
         */
        fun Region.toDbRegion(): DbRegion {
            return DbRegion(id, parentId, this.country, name, code)
        }

        fun toRegion(db: DbRegion): Region = with(db) {
            Region(id, parent_id, country, name, code)
        }
    }
}
