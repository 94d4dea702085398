/*
 * Runs a local, paged search of requests from the named parameters held in a RequestEntity. The
 * keyword, sort and a DbRequestFilters object are read from those parameters, and the order comes
 * from entityRequest.order. Request storage then returns one page of up to 100 rows, each mapped
 * by RequestLocal.toRequest.
 */
package com.cynelia.app.useCases.requests

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.RequestLocal
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.db.DbRequestFilters
import com.cynelia.app.models.general.bottomAction.RequestSort
import com.cynelia.app.models.location.AddressListItem

class GetRequestListUseCase {
    operator fun invoke(
        entityRequest: RequestEntity
    ): List<ApiEntity> {
        // The keyword search takes priority over the id search; with neither, the empty string is
        // passed as the search term.
        val searchParam = entityRequest.getParamValue("search[keyword]")
            ?: entityRequest.getParamValue("search[id]") ?: ""
        val sort = getSort(entityRequest)
        val order = entityRequest.order

        // The page size is 100, so page 0 reads from offset 0 and page 3 from offset 300.
        val offset = entityRequest.page * 100L
        println("DEBSYNCREQ limit: 100 offset: $offset sort: $sort order: $order request: $entityRequest")

        // These unprefixed bedroom keys are only checked for null to choose which key pair
        // supplies the room bounds below; their values are never used as the bounds.
        val searchRoomMin = entityRequest.getParamValue("bedroom_min")?.toInt()
        val searchRoomMax = entityRequest.getParamValue("bedroom_max")?.toInt()

        // Bedroom bounds are used when given, otherwise the room bounds
        val searchParamMinMax = if (searchRoomMin != null || searchRoomMax != null)
            "search[bedroom_min]" to "search[bedroom_max]"
        else "search[room_min]" to "search[room_max]"

        // type_room records which key pair supplied room_min and room_max: 1 for the bedroom keys,
        // 0 for the room keys. For example, bedroom_max=3 alone gives 1, and the bounds are read
        // from search[bedroom_min] and search[bedroom_max].
        val paramBedroomMinMax = if (searchRoomMin != null || searchRoomMax != null) 1 else 0

        // Numeric parameters are parsed with toInt, so a non-numeric value throws
        // NumberFormatException. Absent area, price and floor bounds become 0, absent dates become
        // the empty string, and other absent values stay null. District, city and region id lists
        // are combined into one serialized location value, and nationality and spoken_language are
        // always null.
        val filters = DbRequestFilters(
            active = entityRequest.getParamValue("search[active]")?.toInt(),
            crossing_automatic = entityRequest.getParamValue("search[crossing_automatic]")?.toInt(),
            classification = entityRequest.getParamValue("search[classification]")?.toInt(),
            emailing = entityRequest.getParamValue("search[emailing]")?.toInt(),
            origin = entityRequest.getParamValue("search[origin]")?.toInt(),
            validated = entityRequest.getParamValue("search[validated]")?.toInt(),
            crossing_to_do = entityRequest.getParamValue("search[crossing_to_do]")?.toInt(),
            country = entityRequest.getParamValue("search[country]"),
            location = AddressListItem.serialize(
                districtIds = entityRequest.getParamList("search[district]").map { it.toInt() },
                cityIds = entityRequest.getParamList("search[city]").map { it.toInt() },
                regionIds = entityRequest.getParamList("search[region]").map { it.toInt() }),
            category = entityRequest.getParamJson("search[category]"),
            type = entityRequest.getParamJson("search[type]"),
            area_unit = entityRequest.getParamValue("search[area_unit]")?.toInt(),
            area_min = entityRequest.getParamValue("search[area_min]")?.toInt() ?: 0,
            area_max = entityRequest.getParamValue("search[area_max]")?.toInt() ?: 0,
            type_room = paramBedroomMinMax,
            room_min = entityRequest.getParamValue(searchParamMinMax.first)?.toInt(),
            room_max = entityRequest.getParamValue(searchParamMinMax.second)?.toInt(),
            price_currency = entityRequest.getParamValue("search[price_currency]")?.toInt(),
            price_min = entityRequest.getParamValue("search[price_min]")?.toInt() ?: 0,
            price_max = entityRequest.getParamValue("search[price_max]")?.toInt() ?: 0,
            subcategory = entityRequest.getParamValue("search[subcategory]")?.toInt(),
            subtype = entityRequest.getParamValue("search[subtype]")?.toInt(),
            agreement_type = entityRequest.getParamValue("search[agreement_type]"),
            floor_min = entityRequest.getParamValue("search[floor_min]")?.toInt() ?: 0,
            floor_max = entityRequest.getParamValue("search[floor_max]")?.toInt() ?: 0,
            standing_id = entityRequest.getParamValue("search[standing]")?.toInt(),
            condition_id = entityRequest.getParamValue("search[condition]")?.toInt(),
            view = entityRequest.getParamValue("search[view]")?.toInt(),
            view_type_id = entityRequest.getParamValue("search[view_type]")?.toInt(),
            availability = entityRequest.getParamValue("search[availability]")?.toInt(),
            tag = entityRequest.getParamJson("search[tag]"),
            custom_tag = entityRequest.getParamJson("search[custom_tag]"),
            service = entityRequest.getParamJson("search[service]"),
            proximity = entityRequest.getParamJson("search[proximity]"),
            agency = entityRequest.getParamValue("search[agency]")?.toInt(),
            company = entityRequest.getParamValue("search[company]")?.toInt(),
            brand = entityRequest.getParamValue("search[brand]")?.toInt(),
            user = entityRequest.getParamValue("search[user]")?.toInt(),
            nationality = null,
            spoken_language = null,
            type_of_date = entityRequest.getParamValue("search[type_of_date]")?.toInt(),
            date_start = entityRequest.getParamValue("search[date_start]") ?: "",
            date_end = entityRequest.getParamValue("search[date_end]") ?: ""
        )

        // Storage applies the search, filters, sort and order and returns at most limit rows
        // starting at offset; this limit matches the 100 used to compute the offset.
        return Injector.Storage.userStorage.provideRequestsLocalStorage()
            .getRequests(
                search = searchParam,
                sort = sort,
                order = order,
                filters = filters,
                offset = offset,
                limit = 100L
            )
            .map {
                // Each database row is converted by RequestLocal.toRequest, so callers get a
                // List<ApiEntity> rather than raw rows.
                RequestLocal.toRequest(it)
            }
    }

    /**
     * Matches the order[] value by prefix, so any value beginning with created_date selects
     * DATE_CREATION. A missing or unrecognised value falls back to DATE_LAST_ACTION.
     */
    private fun getSort(entityRequest: RequestEntity): RequestSort {
        return when (val value = entityRequest.getParamValue("order[]")) {
            null -> RequestSort.DATE_LAST_ACTION
            else -> when {
                value.startsWith("created_date") -> RequestSort.DATE_CREATION
                value.startsWith("updated_date") -> RequestSort.DATE_UPDATE
                value.startsWith("crossing_date") -> RequestSort.DATE_CROSSING
                else -> RequestSort.DATE_LAST_ACTION
            }
        }
    }
}
