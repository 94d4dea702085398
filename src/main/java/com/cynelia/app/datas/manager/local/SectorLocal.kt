/*
 * Maps sectors between the DbSector row and the Sector model in both directions. Plain fields are
 * copied as they are, and the city, district and region id lists are kept in the row as JSON text.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.location.Sector
import com.cynelia.app.db.DbSector
import kotlinx.serialization.json.Json

class SectorLocal {
    companion object {
        /**
         * No defaults are applied in either direction, so the two types must agree on nullability.
         * Each id column must hold a JSON array of integers, or decoding throws.
         */
        fun toSector(db: DbSector) : Sector = with(db) {
            Sector(
                id = this.id,
                companyId = this.company_id,
                name = this.name,
                createdAt = this.created_at,
                createdBy = this.created_by,
                updatedAt = this.updated_at,
                updatedBy = this.updated_by,
                coordinates = this.coordinates,
                cityIds = Json.decodeFromString<List<Int>>(this.city_ids),
                districtIds = Json.decodeFromString<List<Int>>(this.district_ids),
                regionIds = Json.decodeFromString<List<Int>>(this.region_ids),
            )
        }

        /**
         * Encoding mirrors decoding: cityIds [12, 40] is stored as the text [12,40] and read back
         * as the same list.
         */
        fun toDbSector(sector: Sector) : DbSector = with(sector) {
            DbSector(
                id = this.id,
                company_id = this.companyId,
                name = this.name,
                created_at = this.createdAt,
                created_by = this.createdBy,
                updated_at = this.updatedAt,
                updated_by = this.updatedBy,
                coordinates = this.coordinates,
                city_ids = Json.encodeToString(this.cityIds),
                district_ids = Json.encodeToString(this.districtIds),
                region_ids = Json.encodeToString(this.regionIds),
            )
        }
    }
}
