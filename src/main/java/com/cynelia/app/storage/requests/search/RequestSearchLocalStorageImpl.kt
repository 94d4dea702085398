/*
 * Stores and reads DbRequestSearch records by request id through DbRequestSearchQueries. A record
 * can be read once or watched as a Flow that re-runs the query when the table changes. Bulk
 * deletion groups its deletes in one transaction. The companion builds a DbRequestSearch from a
 * Search model, copying plain fields as they are and encoding list fields as JSON strings, so the
 * result can be passed to saveRequestSearch.
 */
package com.cynelia.app.storage.requests.search

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.request.RequestRegulation
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.db.DbRequestSearch
import com.cynelia.app.db.DbRequestSearchQueries
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class RequestSearchLocalStorageImpl(
    val queries: DbRequestSearchQueries,
) : RequestSearchLocalStorage {

    override fun clear() {
        queries.clear()
    }

    /**
     * The count query yields exactly one row, which is why executeAsOne fits here.
     */
    override fun count(): Long = queries.count().executeAsOne()

    override fun deleteByRequestId(requestId: Int) {
        queries.deleteByRequestId(requestId = requestId)
    }

    override fun saveRequestSearch(requestSearch: DbRequestSearch) {
        queries.insertOrReplace(requestSearch)
    }

    /**
     * executeAsOneOrNull gives null when no record has this request id, and it throws if the query
     * matches more than one row.
     */
    override fun getRequestSearchByRequestId(requestId: Int): DbRequestSearch? {
        return queries
            .getRequestSearchByRequestId(requestId = requestId)
            .executeAsOneOrNull()
    }

    /**
     * asFlow runs the query when collected and again after each change the database reports for
     * the table. mapToOneOrNull reads each result on uiDispatcher and emits null while no record
     * exists, so collectors also see a deletion.
     */
    override fun getFlowRequestSearchByRequestId(requestId: Int): Flow<DbRequestSearch?> {
        return queries
            .getRequestSearchByRequestId(requestId = requestId)
            .asFlow()
            .mapToOneOrNull(uiDispatcher)
    }

    override fun deleteAllRequestsById(ids: List<Int>) {
        // Every delete runs in a single transaction, so either all commit or none do; an empty
        // list deletes nothing.
        queries.transaction {
            ids.forEach { requestId -> queries.deleteByRequestId(requestId = requestId) }
        }
    }

    companion object {
        /**
         * List fields are stored as compact JSON text through Json.Default. For example, typeIds
         * [3, 7] become "[3,7]" and an empty list becomes "[]". customTags keep only their ids, so
         * tags with ids 4 and 9 become "[4,9]". areas and regulations keep whole objects through
         * their own serializers. A null sectors gives a null sectorId. requestId comes from the
         * caller and is not read from search.
         */
        fun toDbRequestSearch(search: Search, requestId: Int): DbRequestSearch = search.run {
            DbRequestSearch(
                request_id = requestId,
                category_id = this.categoryId,
                subcategory_id = this.subcategoryId,
                subtype_id = this.subtypeId,
                origin_id = this.originId,
                suborigin_id = this.suboriginId,
                country = this.country,
                coordonates = this.coordonates,
                room_min = this.roomMin,
                room_max = this.roomMax,
                bedroom_min = this.bedroomMin,
                bedroom_max = this.bedroomMax,
                margin = this.margin,
                area_min = this.areaMin,
                area_max = this.areaMax,
                area_unit_id = this.areaUnitId,
                area_floor_min = this.areaFloorMin,
                lot = this.lot,
                start_at = this.startAt,
                end_at = this.endAt,
                price_min = this.priceMin,
                price_max = this.priceMax,
                price_currency = this.priceCurrency,
                floor_id = this.floorId,
                floor_equal = this.floorEqual,
                floor = this.floor,
                floor_value = this.floorValue,
                delivery_at_min = this.deliveryAtMin,
                delivery_at_max = this.deliveryAtMax,
                view_id = this.viewId,
                view_type_id = this.viewTypeId,
                standing_id = this.standingId,
                availability_id = this.availabilityId,
                condition_id = this.conditionId,
                typeIds = Json.Default.encodeToString(
                    serializer = ListSerializer(Int.serializer()),
                    value = this.typeIds
                ),
                activityIds = Json.Default.encodeToString(
                    serializer = ListSerializer(Int.serializer()),
                    value = this.activityIds
                ),
                sectorId = this.sectors?.id,
                customTagsIds = Json.Default.encodeToString(
                    serializer = ListSerializer(Int.serializer()),
                    value = this.customTags.map { it.id }
                ),
                areas = Json.Default.encodeToString(
                    serializer = ListSerializer(Areas.serializer()),
                    value = this.areas
                ),
                proximityIds = Json.Default.encodeToString(
                    serializer = ListSerializer(Int.serializer()),
                    value = this.proximityIds
                ),
                regulations = Json.Default.encodeToString(
                    serializer = ListSerializer(RequestRegulation.serializer()),
                    value = this.regulations
                )
            )
        }
    }
}
