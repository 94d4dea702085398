/*
 * Stores requests and their related rows in the local SQLDelight database, and reads them back one
 * at a time, as page ids, as a flow, or through a filtered and sorted search. Saving writes the
 * main request row and then each optional part keyed by the request id: crossing and counters,
 * search criteria with their id tables, emailing, agreement and contact. A single save can also
 * fetch the locations its search refers to. The search turns a free-text keyword and a
 * DbRequestFilters object into keyword variants, 0/1 presence flags and open-ended bounds. These
 * are passed by position to one generated query inside a transaction.
 */
package com.cynelia.app.storage.requests

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOne

import com.cynelia.app.getUiDispatcher
import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.manager.local.RequestLocal
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.db.DbRequest
import com.cynelia.app.db.DbRequestCounter
import com.cynelia.app.db.DbRequestFilters
import com.cynelia.app.db.DbRequestProximities
import com.cynelia.app.db.DbRequestSearchCity
import com.cynelia.app.db.DbRequestSearchDistrict
import com.cynelia.app.db.DbRequestSearchRegion
import com.cynelia.app.db.DbRequestServices
import com.cynelia.app.db.DbRequestTags
import com.cynelia.app.db.DbRequestType
import com.cynelia.app.db.UserDb
import com.cynelia.app.extensions.isEmail
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.extensions.toGlob
import com.cynelia.app.extensions.toListInt
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.RequestSort
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.screen.common.injectors.LocationInjector
import com.cynelia.app.storage.requests.agreement.RequestAgreementLocalStorageImpl
import com.cynelia.app.storage.requests.emailing.EmailingLocalStorageImpl
import com.cynelia.app.storage.requests.search.RequestSearchLocalStorageImpl
import com.cynelia.app.useCases.account.GetAgencyIdUseCase
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * All query objects come from the same UserDb, so writes through any of them can share the
 * transaction opened on queries.
 */
class RequestsLocalStorageImpl(database: UserDb) : RequestsLocalStorage {

    // count
    override fun count(): Long = queries.count().executeAsOne()

    /**
     * Internal rather than private, so code in the same module can open transactions on this query
     * object.
     */
    internal val queries = database.dbRequestQueries
    private val queriesCrossing = database.dbCrossingQueries
    private val queriesCounters = database.dbRequestCountersQueries
    private val queriesEmailing = database.dbEmailingQueries
    private val queriesRequestSearch = database.dbRequestSearchQueries
    private val queriesRequestAgreement = database.dbRequestAgreementQueries
    private val queriesRequestTags = database.dbRequestTagsQueries
    private val queriesRequestServices = database.dbRequestServicesQueries
    private val queriesRequestProximities = database.dbRequestProximitiesQueries
    private val queriesRequestType = database.dbRequestTypeQueries
    private val queriesRequestDistrict = database.dbRequestSearchDistrictQueries
    private val queriesRequestCity = database.dbRequestSearchCityQueries
    private val queriesRequestRegion = database.dbRequestSearchRegionQueries
    /**
     * Both use cases are created once per instance and invoked on every getRequests call, so
     * account and agency are read fresh for each search.
     */
    private val getCurrentAccountIdUseCase = GetCurrentAccountIdUseCase()
    private val getAgencyIdUseCase = GetAgencyIdUseCase()

    /**
     * Kept apart from queriesCrossing and never used in saveRequest.
     */
    private val queriesRequestCrossing = database.dbRequestCrossingQueries

    // save
    override fun saveRequest(request: Request) {
        // The public single save always passes true, so it also fetches the referenced locations.
        saveRequest(request, true)
    }

    /**
     * The request row is written first, then each non-null part with request.id as its key; when
     * saveOne is false only the local writes happen and no location fetch is started.
     */
    internal fun saveRequest(request: Request, saveOne: Boolean) {

        queries.insertOrReplace(RequestLocal.toDbRequest(request))

        // Crossing and counter rows are only inserted or replaced, never deleted first, so
        // counters stored earlier for this request and missing from the new list remain.
        request.crossing?.let { crossing ->
            queriesCrossing.insertOrReplace(RequestLocal.toDbCrossing(crossing, request.id))
            crossing.counters.forEach { counter ->
                queriesCounters.insertOrReplace(RequestLocal.toDbCounters(counter, request.id))
            }
        }
        request.search?.let { search ->
            queriesRequestSearch.deleteByRequestId(request.id)
            queriesRequestSearch.insertOrReplace(RequestSearchLocalStorageImpl.toDbRequestSearch(search, request.id))
            queriesRequestTags.deleteByRequestId(request.id)
            search.tagIds.forEach {
                queriesRequestTags.insertOrReplace(DbRequestTags(request.id, it.toInt()))
            }
            queriesRequestServices.deleteByRequestId(request.id)
            search.servicesIds.forEach {
                queriesRequestServices.insertOrReplace(DbRequestServices(request.id, it.toInt()))
            }
            queriesRequestProximities.deleteByRequestId(request.id)
            search.proximityIds.forEach {
                queriesRequestProximities.insertOrReplace(DbRequestProximities(request.id, it.toInt()))
            }
            queriesRequestType.deleteByRequestId(request.id)
            search.typeIds.forEach {
                // Types use insert rather than insertOrReplace, unlike the other id tables; the
                // preceding delete clears this request's old type rows first.
                queriesRequestType.insert(DbRequestType(request.id, it.toInt()))
            }
            // Tags are deleted and written a second time with the same ids as above, so the table
            // ends with the same rows either way.
            queriesRequestTags.deleteByRequestId(request.id)
            search.tagIds.forEach {
                queriesRequestTags.insertOrReplace(DbRequestTags(request.id, it.toInt()))
            }
            queriesRequestDistrict.deleteByRequestId(request.id)
            search.districtIds.forEach {
                queriesRequestDistrict.insertOrReplace(DbRequestSearchDistrict(request.id, it.toInt()))
            }
            queriesRequestCity.deleteByRequestId(request.id)
            search.cityIds.forEach {
                queriesRequestCity.insertOrReplace(DbRequestSearchCity(request.id, it.toInt()))
            }
            queriesRequestRegion.deleteByRequestId(request.id)
            search.regionIds.forEach {
                queriesRequestRegion.insertOrReplace(DbRequestSearchRegion(request.id, it.toInt()))
            }
        }

        // Emailing and agreement rows are inserted or replaced with no prior delete, so a request
        // saved without them keeps any stored earlier.
        request.emailing?.let { emailing ->
            queriesEmailing.insertOrReplace(EmailingLocalStorageImpl.toDbEmailing(emailing, request.id))
        }

        request.agreement?.let { agreement ->
            queriesRequestAgreement.insertOrReplace(RequestAgreementLocalStorageImpl.toDbRequestAgreement(
                agreement,
                request.id
            ))
        }

        // The contact is not written through these queries but handed to the contact local storage
        // as a partial save.
        request.contact?.let { contact ->
            Injector.Storage.userStorage.provideContactLocalStorage().saveContactPartial(contact)
        }

        // A request with no search passes three empty lists to the location fetch.
        if (saveOne) {
            // fetch the locations referenced by the request search
            val districtIds: List<Int> = request.search?.districtIds ?: emptyList()
            val cityIds: List<Int> = request.search?.cityIds ?: emptyList()
            val regionIds: List<Int> = request.search?.regionIds ?: emptyList()
            LocationInjector.fetchAllLocation(
                districtIds = districtIds,
                cityIds = cityIds,
                regionIds = regionIds
            )
        }
    }

    override fun saveRequests(requests: List<Request>) {
        // The closure runs as the body of one database transaction; if it throws, SQLDelight rolls
        // back all of its writes.
        queries.transaction(body = RequestsLocalStorageImplSaveRequestsClosure(requests, this))
    }

    // get
    override fun getRequestsById(requestId: Int): DbRequest = queries.getRequestsById(requestId).executeAsOne()

    /**
     * Same query as getRequestsById, but returns null when no row matches, while executeAsOne
     * throws.
     */
    override fun getRequestsNullableById(requestId: Int): DbRequest? =
        queries.getRequestsById(requestId).executeAsOneOrNull()

    /**
     * The flow re-runs the query whenever its tables change and maps each result on the UI
     * dispatcher; mapToOne expects exactly one row.
     */
    override fun getFlowRequestsById(requestId: Int): Flow<DbRequest> =
        queries.getRequestsById(requestId).asFlow().mapToOne(getUiDispatcher())

    /**
     * Counters are read from their own table by request id inside a transaction on the main query
     * object.
     */
    override fun getCountersByRequestId(requestId: Int): List<DbRequestCounter> =
        queries.transactionWithResult {
            queriesCounters.getCountersRequestId(requestId).executeAsList()
        }

    /**
     * Paging over request ids: offset rows are skipped and at most limit ids are returned, in the
     * order the query defines.
     */
    override fun getRequestsIds(offset: Long, limit: Long): List<Int> =
        queries.transactionWithResult {
            queries.getRequestsIds(offset, limit).executeAsList()
        }

    // delete
    override fun deleteAllRequestsById(ids: List<Int>) {
        // The deletion body runs inside one transaction, so the ids are removed together or not at
        // all.
        queries.transaction(body = RequestsLocalStorageImplDeleteAllRequestsByIdClosure(ids, this))
    }

    override fun getRequests(
        search: String?,
        sort: RequestSort,
        order: BottomSortType,
        filters: DbRequestFilters,
        offset: Long,
        limit: Long,
    ): List<DbRequest> {

        // trim spaces
        val keyword: String? = search?.trim()

        // remove all spaces
        val keywordNoSpaceStr: String = keyword?.replace(" ", "") ?: ""
        // Spaces become SQL LIKE wildcards, so "rue de Paris" gives "rue%de%Paris", and the glob
        // form below gives "rue*de*Paris".
        val keywordLike: String = keyword?.replace(" ", "%") ?: ""
        val keywordGlob: String = keyword?.replace(" ", "*") ?: ""
        val keywordLikeRegex: String = keywordGlob.toGlob()
        // Commas become dots, as in "12,5" to "12.5"; this changes no character count, so
        // keywordClean is used only for its length.
        val keywordClean: String = keywordNoSpaceStr.replace(",", ".")
        // Flags go to the query as Long 0 or 1; a null keyword gives 0 for both.
        val isNumeric: Long = if (keyword?.isNumeric() == true) 1L else 0L
        val isEmail: Long = if (keyword?.isEmail() == true) 1L else 0L
        // -1 is passed when the keyword is not numeric, so the number itself is only read when
        // isNumeric is 1.
        val keywordNoSpaceInt: Int = if (isNumeric == 1L) keywordNoSpaceStr.toInt() else -1
        val keywordNoSpaceLength: Long = keywordClean.length.toLong()
        // A non-empty keyword yields "keyword", otherwise the sort key from getOrder; this value
        // appears only in the log line below, while the query receives getOrder directly.
        val orderBy: String = if (keyword.isNullOrEmpty()) getOrder(sort, order) else "keyword"

        // Account id may be null when the use case returns none; agency id is always an Int.
        val account_id: Int? = getCurrentAccountIdUseCase()?.toInt()
        val agency_id: Int = getAgencyIdUseCase()
        // filters.location holds a JSON array of AddressListItem; null gives an empty list, and
        // malformed JSON makes decodeFromString throw.
        val locationList = filters.location?.let {
            Json.decodeFromString(
                ListSerializer(AddressListItem.serializer()),
                it
            )
        } ?: listOf()

        // Each selected address points at a district, a city or a region.
        val circumscription_district_ids = locationList.mapNotNull { it.districtId }
        // mapNotNull drops addresses without that level, so one address can feed several of the
        // three lists.
        val city_ids = locationList.mapNotNull { it.cityId }
        val region_ids = locationList.mapNotNull { it.regionId }

        // crossing_automatic
        val crossing_automatic = filters.crossing_automatic

        // Passed on unchanged.
        val has_emailing = filters.emailing

        // filters ids check size is not empty
        val has_circumscription_district_ids = if (circumscription_district_ids.isEmpty()) 0L else 1L
        // An empty id list gives flag 0, so the query can skip that condition rather than match
        // against an empty list.
        val has_city_ids = if (city_ids.isEmpty()) 0L else 1L
        val has_region_ids = if (region_ids.isEmpty()) 0L else 1L

        // category
        val has_category: Long = if (filters.category == null) 0L else 1L
        // type
        val has_type: Long = if (filters.type == null) 0L else 1L

        // area
        val has_area: Long = if (
            filters.area_min == 0 && filters.area_max == 0
        ) 0 else 1
        // Zero means no upper bound: area_min 50 with area_max 0 gives has_area 1 and a maximum of
        // Long.MAX_VALUE, which is later converted to Float.
        val area_max: Long = if (filters.area_max == 0) Long.MAX_VALUE else filters.area_max.toLong()

        // room
        val type_room: String = getRoomType(filters)

        // budget
        val has_budget: Long = if (
            filters.price_min == 0 && filters.price_max == 0
        ) 0 else 1
        // Same rule for budget: price_min 100000 with price_max 0 searches from 100000 up to
        // Long.MAX_VALUE.
        val price_max: Long = if (filters.price_max == 0) Long.MAX_VALUE else filters.price_max.toLong()

        // agreement
        val has_agreement = if (filters.agreement_type == null) 0L else 1L

        // floor
        val has_floor: Long = if (
            filters.floor_min == 0 && filters.floor_max == 0
        ) 0L else 1L
        // floor_max holds the id of an entry in listFloors; that entry's name_value, parsed as a
        // float, is the bound, and a non-numeric name_value makes toFloat throw.
        val floor_max: Float = if (filters.floor_max == 0) Float.MAX_VALUE else {
            val floor = SharedCommon.Lists.listFloors.find { it.id == filters.floor_max }
            // If no listed floor has that id, the upper bound becomes 0.
            floor?.name_value?.toFloat() ?: 0f
        }

        // availability, -1 means all
        val availability: Int? = when (filters.availability) {
            // Both null and -1 reach the query as null.
            null -> null
            -1 -> null
            else -> filters.availability
        }
        // tags
        val has_tags: Long = if (filters.tag == null) 0L else 1L
        // tags custom
        val has_tags_custom: Long = if (filters.custom_tag == null) 0L else 1L

        // services
        val has_services: Long = if (filters.service == null) 0L else 1L

        // proximities
        val has_proximities: Long = if (filters.proximity == null) 0L else 1L

        // Prints the keyword variants and the computed order to standard output on every search.
        println(
            "searchRequestDb keyword: $keyword " +
                    "keywordNoSpace: $keywordNoSpaceInt " +
                    "keywordNoSpaceStr: $keywordNoSpaceStr " +
                    "keywordLike: $keywordLike " +
                    "keywordLikeRegex: $keywordLikeRegex " +
                    "isNumeric: $isNumeric " +
                    "isEmail: $isEmail " +
                    "orderBy: $orderBy"
        )

        // Arguments are matched to the generated query by position, so their order must follow the
        // query's parameter list exactly.
        val list: List<DbRequest> = queries.transactionWithResult {
            queries.getRequests(
                keyword,
                isEmail,
                keywordNoSpaceStr,
                isNumeric,
                keywordNoSpaceLength,
                keywordNoSpaceInt,
                keywordLikeRegex,
                keywordLike,
                filters.active,
                filters.validated,
                toBoolean(filters.crossing_to_do),
                crossing_automatic,
                filters.classification,
                has_emailing,
                filters.origin,
                filters.country,
                has_circumscription_district_ids,
                has_city_ids,
                has_region_ids,
                circumscription_district_ids,
                city_ids,
                region_ids,
                has_category,
                filters.category.toListInt(),
                has_type,
                filters.type.toListInt(),
                has_area,
                filters.area_min.toFloat(),
                area_max.toFloat(),
                type_room,
                filters.room_min?.toFloat(),
                filters.room_max?.toFloat(),
                has_budget,
                filters.price_min.toLong(),
                price_max,
                filters.subcategory,
                filters.subtype,
                has_agreement,
                filters.agreement_type.toListInt(),
                has_floor,
                filters.floor_min.toFloat(),
                floor_max,
                filters.standing_id,
                filters.condition_id,
                filters.view_type_id,
                availability,
                has_tags,
                filters.tag.toListInt(),
                has_tags_custom,
                filters.custom_tag.toListInt(),
                has_services,
                filters.service.toListInt(),
                has_proximities,
                filters.proximity.toListInt(),
                filters.agency,
                filters.company,
                filters.user,
                filters.nationality,
                filters.spoken_language,
                getTypeOfDate(filters.type_of_date),
                filters.date_start,
                filters.date_end,
                getOrder(sort, order),
                account_id,
                agency_id,
                offset,
                limit,
            ).executeAsList()
        }

        // The list holds at most limit rows, starting after offset.
        return list
    }

    /**
     * Builds a query key from the room kind and which bounds are set: type_room 1 with only
     * room_min gives "bedroomMin", any other type_room with both bounds gives "roomMinMax", and no
     * bounds give just "bedroom" or "room".
     */
    private fun getRoomType(filters: DbRequestFilters): String {
        return if (filters.type_room == 1) {
            "bedroom"
        } else {
            "room"
        } + when {
            filters.room_min != null && filters.room_max != null -> "MinMax"
            filters.room_min != null -> "Min"
            filters.room_max != null -> "Max"
            else -> ""
        }
    }

    /**
     * Maps the date filter code to a column name, for example 2 to "created_at"; null and every
     * code outside 1 to 5 give null.
     */
    private fun getTypeOfDate(type: Int?): String? {
        return when (type) {
            1 -> "updated_at"
            2 -> "created_at"
            3 -> "last_action_at"
            4 -> "emailing_at"
            5 -> "crossing_at"
            else -> null
        }
    }

    /**
     * Joins a sort field and direction, for example DATE_UPDATE with DESCENDING gives
     * "updated_desc"; any order other than DESCENDING gives the "_asc" suffix.
     */
    private fun getOrder(sort: RequestSort, order: BottomSortType): String {

        val orderBy: String = when (sort) {
            RequestSort.DATE_CREATION -> "created"
            RequestSort.DATE_UPDATE -> "updated"
            RequestSort.DATE_CROSSING -> "crossing"
            RequestSort.DATE_LAST_ACTION -> "last_action"
        }
        return orderBy + if (order == BottomSortType.DESCENDING) {
            "_desc"
        } else {
            "_asc"
        }
    }

    /**
     * true gives 1, false gives 0, null stays null.
     */
    private fun toInt(boolean: Boolean?): Int? {
        return boolean?.let { if (it) 1 else 0 }
    }

    /**
     * Any positive value is true, zero and negatives are false, and null stays null;
     * crossing_to_do 2 becomes true.
     */
    private fun toBoolean(int: Int?): Boolean? {
        return int?.let { it > 0 }
    }
}
