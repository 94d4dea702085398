/*
 * Converts residences between the DbResidences database row and the Residence model, in both
 * directions, through two stateless functions on the companion object. Plain columns are copied
 * one to one. Nested objects and lists are kept in the row as JSON text: city, district, heating,
 * water, documents, properties, histories, child residences and occupants. They are decoded or
 * encoded with the default kotlinx Json instance. Writing replaces nulls with fixed defaults, so a
 * saved residence read back shows those defaults rather than null.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.common.Document
import com.cynelia.app.datas.model.db.common.Water
import com.cynelia.app.datas.model.db.historic.Historic
import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.db.location.District
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.datas.model.db.residence.ResidenceHeating
import com.cynelia.app.datas.model.db.residence.ResidenceOccupant
import com.cynelia.app.db.DbResidences
import kotlinx.serialization.json.Json

class ResidenceLocal {
    /**
     * The functions are called on the class itself, as ResidenceLocal.toResidence(row); no
     * instance or shared state is involved.
     */
    companion object {
        /**
         * Reads a stored row back into a model. Each JSON column goes straight to
         * decodeFromString, so text that is not valid JSON for its target type throws and no
         * Residence is returned. Unlike the write direction, there is no per-field fallback here.
         */
        fun toResidence(db: DbResidences) : Residence = with(db) {
            // The residences column decodes into a List<Residence>, so child residences come back
            // as full nested models taken from this row's JSON.
            Residence(
                id = this.id,
                userId = this.user_id,
                agencyId = this.agency_id,
                companyId = this.company_id,
                brandId = this.brand_id,
                parentId = this.parent_id,
                typeId = this.type_id,
                cityId = this.city_id,
                districtId = this.district_id,
                country = this.country,
                name = this.name,
                reference = this.reference,
                locationReference = this.location_reference,
                latitude = this.latitude,
                longitude = this.longitude,
                address = this.address,
                addressMore = this.address_more,
                builtIn = this.built_in,
                standingId = this.standing_id,
                floors = this.floors,
                lots = this.lots,
                quota = this.quota,
                code = this.code,
                codeAt = this.code_at,
                comment = this.comment,
                createdAt = this.created_at,
                createdBy = this.created_by,
                updatedAt = this.updated_at,
                updatedBy = this.updated_by,
                city = this.city.let { full -> Json.decodeFromString<City>(full) },
                district = this.district.let { full -> Json.decodeFromString<District>(full) },
                heating = this.heating.let { full -> Json.decodeFromString<ResidenceHeating>(full) },
                water = this.water.let { full -> Json.decodeFromString<Water>(full) },
                documents = this.documents.let { full -> Json.decodeFromString<List<Document>>(full) },
                properties = this.properties.let { full -> Json.decodeFromString<List<Product>>(full) },
                histories = this.histories.let { full -> Json.decodeFromString<List<Historic>>(full) },
                residences = this.residences.let { full -> Json.decodeFromString<List<Residence>>(full) },
                occupants = this.occupants.let { full -> Json.decodeFromString<List<ResidenceOccupant>>(full) },
            )
        }

        /**
         * Builds the row to store for a model. Missing ids and built_in become -1, missing text
         * becomes an empty string, floors and lots become 0 and quota becomes 0.0. Latitude and
         * longitude pass through unchanged. For example, a Residence with cityId null and city
         * null is stored with city_id -1 and with city holding an encoded empty City. toResidence
         * reads that back as cityId -1 and City(), not as null.
         */
        fun toDbResidences(residence: Residence) : DbResidences = with(residence) {
            // Nested objects fall back to an empty instance before encoding, so their columns
            // always hold JSON that toResidence can decode. The five lists are encoded as given.
            DbResidences(
                id = this.id,
                user_id = this.userId ?: -1,
                agency_id = this.agencyId ?: -1,
                company_id = this.companyId ?: -1,
                brand_id = this.brandId ?: -1,
                parent_id = this.parentId ?: -1,
                type_id = this.typeId ?: -1,
                city_id = this.cityId ?: -1,
                district_id = this.districtId ?: -1,
                country = this.country ?: "",
                name = this.name ?: "",
                reference = this.reference ?: "",
                location_reference = this.locationReference ?: "",
                latitude = this.latitude,
                longitude = this.longitude,
                address = this.address ?: "",
                address_more = this.addressMore ?: "",
                built_in = this.builtIn ?: -1,
                standing_id = this.standingId ?: -1,
                floors = this.floors ?: 0,
                lots = this.lots ?: 0,
                quota = this.quota ?: 0.0,
                code = this.code ?: "",
                code_at = this.codeAt ?: "",
                comment = this.comment ?: "",
                created_at = this.createdAt ?: "",
                created_by = this.createdBy ?: "",
                updated_at = this.updatedAt ?: "",
                updated_by = this.updatedBy ?: "",
                city = Json.encodeToString(this.city ?: City()),
                district = Json.encodeToString(this.district ?: District()),
                heating = Json.encodeToString(this.heating ?: ResidenceHeating()),
                water = Json.encodeToString(this.water ?: Water()),
                documents = Json.encodeToString(this.documents),
                properties = Json.encodeToString(this.properties),
                histories = Json.encodeToString(this.histories),
                residences = Json.encodeToString(this.residences),
                occupants = Json.encodeToString(this.occupants),
            )
        }
    }
}
