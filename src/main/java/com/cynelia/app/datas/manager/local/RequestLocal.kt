/*
 * Converts request data between database row types and the app's request models, in both
 * directions. Nested objects are stored as JSON text columns, so reads decode them and writes
 * encode them with the default kotlinx.serialization Json instance. A decode error in any column
 * propagates out of the mapper. toSearch differs from the other mappers: part of its result comes
 * from per-request lookup use cases rather than from the row. createNewRequest and
 * createNewFilters build blank rows for new entries.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.common.Agreement
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.request.Counter
import com.cynelia.app.datas.model.db.request.Crossing
import com.cynelia.app.datas.model.db.request.Emailing
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.db.request.RequestCrossing
import com.cynelia.app.datas.model.db.request.RequestHistoric
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.db.DbCrossing
import com.cynelia.app.db.DbRequest
import com.cynelia.app.db.DbRequestCounter
import com.cynelia.app.db.DbRequestCrossing
import com.cynelia.app.db.DbRequestFilters
import com.cynelia.app.db.DbRequestSearch
import com.cynelia.app.useCases.requests.search.city.GetRequestSearchCityByIdUseCase
import com.cynelia.app.useCases.requests.search.district.GetRequestSearchDistrictByIdUseCase
import com.cynelia.app.useCases.requests.search.region.GetRequestSearchRegionByIdUseCase
import com.cynelia.app.useCases.requests.services.GetRequestServicesByRequestIdUseCase
import com.cynelia.app.useCases.requests.tags.GetRequestTagsByRequestIdUseCase
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Holds only companion functions and no instance state, so every mapper is called through the
 * class name.
 */
class RequestLocal {

    companion object {

        /**
         * Each JSON column becomes null when the column is null or an empty string, so either form
         * reads as absent. histories falls back to an empty list instead of null, which means
         * callers always receive a list.
         */
        fun toRequest(db: DbRequest): Request = with(db) {
            // Default Json rejects keys that the target class does not declare, so a column
            // holding extra fields throws instead of being partially read.
            Request(
                id = this.id,
                active = this.active,
                contactId = this.contact_id,
                agencyId = this.agency_id,
                agencyCoId = this.agency_co_id,
                companyId = this.company_id,
                brandId = this.brand_id,
                userId = this.user_id,
                classificationId = this.classification_id,
                validated = this.validated,
                comment = this.comment,
                note = this.note,
                lastActionAt = this.last_action_at,
                reference = this.reference,
                createdAt = this.created_at,
                createdBy = this.created_by,
                updatedAt = this.updated_at,
                updatedBy = this.updated_by,
                agreement = this.agreement?.takeIf { it.isNotEmpty() }?.let { Json.decodeFromString(Agreement.serializer(), it) },
                search = this.search?.takeIf { it.isNotEmpty() }?.let { Json.decodeFromString(Search.serializer(), it) },
                crossing = this.crossing?.takeIf { it.isNotEmpty() }?.let { Json.decodeFromString(Crossing.serializer(), it) },
                emailing = this.emailing?.takeIf { it.isNotEmpty() }?.let { Json.decodeFromString(Emailing.serializer(), it) },
                contact = this.contact?.takeIf { it.isNotEmpty() }?.let { Json.decodeFromString(Contact.serializer(), it) },
                histories = this.histories?.takeIf { it.isNotEmpty() }?.let { Json.decodeFromString(ListSerializer(RequestHistoric.serializer()), it) } ?: emptyList(),
            )
        }

        /**
         * This is the inverse of toRequest, with one asymmetry. Absent nested objects are written
         * as null. histories is always encoded, so an empty list is stored as "[]" and never as
         * null. The round trip still holds: "[]" decodes back to an empty list, the same result a
         * null column gives.
         */
        fun toDbRequest(request: Request): DbRequest = with(request) {
            // Field order here differs from toRequest, for example updated_by before updated_at.
            // Named arguments make the order irrelevant.
            DbRequest(
                id = this.id,
                active = this.active,
                contact_id = this.contactId,
                agency_id = this.agencyId,
                agency_co_id = this.agencyCoId,
                company_id = this.companyId,
                brand_id = this.brandId,
                user_id = this.userId,
                classification_id = this.classificationId,
                validated = this.validated,
                comment = this.comment,
                note = this.note,
                last_action_at = this.lastActionAt,
                reference = this.reference,
                created_at = this.createdAt,
                created_by = this.createdBy,
                updated_by = this.updatedBy,
                updated_at = this.updatedAt,
                contact = this.contact?.let { Json.encodeToString(Contact.serializer(), it) },
                histories = Json.encodeToString(ListSerializer(RequestHistoric.serializer()), this.histories),
                agreement = this.agreement?.let { Json.encodeToString(Agreement.serializer(), it) },
                crossing = this.crossing?.let { Json.encodeToString(Crossing.serializer(), it) },
                emailing = this.emailing?.let { Json.encodeToString(Emailing.serializer(), it) },
                search = this.search?.let { Json.encodeToString(Search.serializer(), it) }
            )
        }

        /**
         * Rebuilds a Search from its row. Region, city, district, service and tag ids are not read
         * from this row: each runs a new use case keyed by request_id, so one call costs five
         * extra lookups. A row whose request_id has no linked entries gets whatever those use
         * cases return for none.
         */
        fun toSearch(db: DbRequestSearch): Search = with(db) {
            // typeIds, proximityIds and activityIds hold JSON arrays of Int, and a null column
            // becomes an empty list. The five use-case calls below run in argument order, each
            // with this row's request_id.
            Search(
                categoryId = this.category_id,
                subcategoryId = this.subcategory_id,
                typeIds = this.typeIds?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: listOf(),
                subtypeId = this.subtype_id,
                originId = this.origin_id,
                suboriginId = this.suborigin_id,
                country = this.country,
                coordonates = this.coordonates,
                roomMin = this.room_min,
                roomMax = this.room_max,
                bedroomMin = this.bedroom_min,
                bedroomMax = this.bedroom_max,
                margin = this.margin,
                areaMin = this.area_min,
                areaMax = this.area_max,
                areaUnitId = this.area_unit_id,
                areaFloorMin = this.area_floor_min,
                lot = this.lot,
                startAt = this.start_at,
                endAt = this.end_at,
                priceMin = this.price_min,
                priceMax = this.price_max,
                priceCurrency = this.price_currency,
                floorId = this.floor_id,
                floorEqual = this.floor_equal,
                floor = this.floor,
                floorValue = this.floor_value,
                deliveryAtMin = this.delivery_at_min,
                deliveryAtMax = this.delivery_at_max,
                viewId = this.view_id,
                viewTypeId = this.view_type_id,
                standingId = this.standing_id,
                availabilityId = this.availability_id,
                conditionId = this.condition_id,
                proximityIds = this.proximityIds?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: listOf(),
                servicesIds = GetRequestServicesByRequestIdUseCase().invoke(requestId = this.request_id),
                activityIds = this.activityIds?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: listOf(),
                tagIds = GetRequestTagsByRequestIdUseCase().invoke(requestId = this.request_id),
                regionIds = GetRequestSearchRegionByIdUseCase().invoke(requestId = this.request_id),
                cityIds = GetRequestSearchCityByIdUseCase().invoke(requestId = this.request_id),
                districtIds = GetRequestSearchDistrictByIdUseCase().invoke(requestId = this.request_id),
                areas = this.areas?.let { Json.decodeFromString(ListSerializer(Areas.serializer()), it) } ?: listOf(),
            )
        }

        /**
         * Crossing does not carry its request id, so the caller supplies requestId as the row key.
         * The same instance can therefore be written under any request.
         */
        fun toDbCrossing(crossing: Crossing, requestId: Int): DbCrossing = with(crossing) {
            DbCrossing(
                request_id = requestId,
                at = this.at,
                automatic = this.automatic,
                to_do = this.toDo,
                other_to_do = this.otherToDo
            )
        }

        /**
         * Like toDbCrossing, this takes the owning request id from the caller. Only num and type
         * come from the Counter.
         */
        fun toDbCounters(counter: Counter, requestId: Int): DbRequestCounter = with(counter) {
            DbRequestCounter(
                request_id = requestId,
                num = this.num,
                type = this.type
            )
        }

        /**
         * This direction drops the row's request link. The result keeps only the property, step,
         * score and timestamps, so the caller must track which request it belongs to.
         */
        fun toRequestCrossing(db: DbRequestCrossing): RequestCrossing = with(db) {
            RequestCrossing(
                propertyId = property_id,
                stepId = step_id,
                score = score,
                createdAt = created_at,
                updatedAt = updated_at
            )
        }

        /**
         * Builds a placeholder row with id -1 and every other column null. Passed through
         * toRequest, it yields a Request whose nested objects are all null and whose histories
         * list is empty.
         */
        fun createNewRequest(): DbRequest {
            return DbRequest(
                id = -1,
                active = null,
                contact_id = null,
                agency_id = null,
                agency_co_id = null,
                company_id = null,
                brand_id = null,
                user_id = null,
                classification_id = null,
                validated = null,
                comment = null,
                note = null,
                last_action_at = null,
                reference = null,
                created_at = null,
                created_by = null,
                updated_at = null,
                updated_by = null,
                agreement = null,
                search = null,
                crossing = null,
                emailing = null,
                contact = null,
                histories = null
            )
        }

        /**
         * Arguments are positional, so each value binds by its place in the DbRequestFilters
         * constructor. Adding or reordering a parameter there silently shifts every value after
         * it.
         */
        fun createNewFilters(): DbRequestFilters {
            // The 0 entries sit in the numeric slots and the nulls in the optional ones. The last
            // two slots receive empty strings rather than null.
            return DbRequestFilters(
                0,
                null, null, null, null, null, null, null, null, null, null, null,
                0, 0, 0,
                null, null, null,
                0, 0,
                null, null, null,
                0, 0,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                "",
                ""
            )
        }

    }

}
