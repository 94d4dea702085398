/*
 * Turns a paged request's query parameters into a product filter and runs it against the locally
 * stored products. The saved filter from GetProductFiltersUseCase is the base, and the copy
 * overwrites most of its search fields from "search[...]" parameters, list parameters being
 * JSON-encoded and single values parsed with fallbacks. The sort column comes from the first
 * "order[]" value via getSort and the date range from the first complete min/max pair found by
 * getDate. Paging multiplies the page index by the limit, and each matching row is converted
 * through ProductLocal.toProduct.
 */
package com.cynelia.app.useCases.product

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.extensions.toJsonString
import com.cynelia.app.models.general.bottomAction.ProductSort
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.useCases.product.filter.GetProductFiltersUseCase

/**
 * Defaults to a new GetProductFiltersUseCase; whatever it returns is the base that every query's
 * filter is copied from.
 */
class GetProductListUseCase(
    private val getProductFiltersStorageUseCase: GetProductFiltersUseCase = GetProductFiltersUseCase()
) {

    operator fun invoke(entityRequest: RequestEntity): List<ApiEntity> {
        // A missing limit falls back to 100 rows; a value that isn't a number makes toLong throw.
        val limit = entityRequest.getParamValue("limit")?.toLong() ?: 100L
        // For example page 2 with limit 100 skips 200 rows; only page 0 gives offset 0.
        val offset = entityRequest.page * limit
        // The order value is forwarded unchanged, while the sort column is derived separately from
        // the "order[]" parameter.
        val sort = getSort(entityRequest)
        val order = entityRequest.order
        // Holds the date type code and the two raw bound strings chosen by getDate.
        val date = getDate(entityRequest)

        // Fields not overwritten in the copy below keep the values returned here.
        val productFilters = getProductFiltersStorageUseCase()

        // The keyword wins; the id search is used only when no keyword parameter is present.
        val search = entityRequest.getParamValue("search[keyword]")
            ?: entityRequest.getParamValue("search[id]")

        // Each district, city and region entry must be an integer string, since toInt throws on
        // anything else; empty lists are still passed to serialize.
        val newAddressFilter = AddressListItem.serialize(
            districtIds = entityRequest.getParamList("search[district]").map { it.toInt() },
            cityIds = entityRequest.getParamList("search[city]").map { it.toInt() },
            regionIds = entityRequest.getParamList("search[region]").map { it.toInt() }
        )

        // Absent numeric bounds become 0 and absent single ids become -1, passed on as they are;
        // toBoolean reads only "true" in any case as true. The "search[tag]" parameter is read
        // twice: crush is true only when its single value is exactly "1", while attributs keeps
        // its whole list as JSON.
        val newFilter = productFilters.copy(
            keyword = search,
            country = entityRequest.getParamValue("search[country]"),
            groupe = entityRequest.getParamList("search[group]").toJsonString(),
            location = newAddressFilter,
            steps = entityRequest.getParamList("search[step]").toJsonString(),
            categories = entityRequest.getParamList("search[category]").toJsonString(),
            propertyTypes = entityRequest.getParamList("search[type]").toJsonString(),
            priceMin = entityRequest.getParamValue("search[price_min]")?.toInt() ?: 0,
            priceMax = entityRequest.getParamValue("search[price_max]")?.toInt() ?: 0,
            priceUnderRequest = entityRequest.getParamValue("search[on_demande_price]")?.toBoolean()
                ?: false,
            surfaceMin = entityRequest.getParamValue("search[area_min]")?.toDouble() ?: 0.0,
            surfaceMax = entityRequest.getParamValue("search[area_max]")?.toDouble() ?: 0.0,
            surfaceGroundMin = entityRequest.getParamValue("search[area_land_min]")?.toDouble()
                ?: 0.0,
            surfaceGroundMax = entityRequest.getParamValue("search[area_land_max]")?.toDouble()
                ?: 0.0,
            roomMin = entityRequest.getParamValue("search[room_min]")?.toDouble() ?: 0.0,
            roomMax = entityRequest.getParamValue("search[room_max]")?.toDouble() ?: 0.0,
            floorMin = entityRequest.getParamValue("search[floor_min]")?.toInt() ?: 0,
            floorMax = entityRequest.getParamValue("search[floor_max]")?.toInt() ?: 0,
            typeOfDate = date.first,
            dateStart = date.second,
            dateEnd = date.third,
            crush = entityRequest.getParamValue("search[tag]") == "1",
            status = entityRequest.getParamList("search[status]").toJsonString(),
            mandats = entityRequest.getParamList("search[agreement_type]").toJsonString(),
            hasAgreementInProgress = entityRequest.getParamValue("search[has_agreement]")
                ?.toBoolean() ?: false,
            agencies = entityRequest.getParamValue("search[agency]")?.toInt() ?: -1,
            company = entityRequest.getParamValue("search[company]")?.toInt() ?: -1,
            brand = entityRequest.getParamValue("search[brand]")?.toInt() ?: -1,
            network = entityRequest.getParamValue("search[network]")?.toInt() ?: -1,
            users = entityRequest.getParamValue("search[user]")?.toInt() ?: -1,
            bedroomMin = entityRequest.getParamValue("search[bedroom_min]")?.toDouble() ?: 0.0,
            bedroomMax = entityRequest.getParamValue("search[bedroom_max]")?.toDouble() ?: 0.0,
            typeOfRooms = entityRequest.getParamList("search[areas]").toJsonString(),
            services = entityRequest.getParamList("search[service]").toJsonString(),
            activites = entityRequest.getParamList("search[activity]").toJsonString(),
            states = entityRequest.getParamList("search[condition]").toJsonString(),
            attributs = entityRequest.getParamList("search[tag]").toJsonString(),
            standings = entityRequest.getParamList("search[standing]").toJsonString(),
            availability = entityRequest.getParamValue("search[availability]")?.toInt()
                ?: -1,
            residence = entityRequest.getParamValue("search[residence]")?.toInt() ?: -1,
        )
        // The stored products are queried with the merged filter, the sort and order, and the
        // offset and limit, then each row is converted by ProductLocal.toProduct.
        val response = Injector.Storage.userStorage.provideProductLocalStorage().getProducts(
            sort = sort,
            order = order,
            productFilters = newFilter,
            offset = offset,
            limit = limit
        ).map { ProductLocal.toProduct(it) }
        return response
    }

    /**
     * Only the first "order[]" value is inspected, and by prefix, so any value starting with
     * "price" maps to PRICE; a missing or unrecognised value falls back to DATE_UPDATE.
     */
    private fun getSort(entityRequest: RequestEntity): ProductSort {
        return entityRequest.getParamValue("order[]")?.let {
            when {
                it.startsWith("created_date") -> ProductSort.DATE_CREATION

                it.startsWith("updated_date") -> ProductSort.DATE_UPDATE

                it.startsWith("price") -> ProductSort.PRICE

                it.startsWith("rooms") -> ProductSort.ROOMS

                it.startsWith("bedrooms") -> ProductSort.BEDROOMS

                // Any value beginning with "area", whatever follows, yields SURFACE.
                it.startsWith("area") -> ProductSort.SURFACE

                else -> ProductSort.DATE_UPDATE
            }
        } ?: ProductSort.DATE_UPDATE
    }

    // Returns the date filter context (which date range is filtered, -1 for none) with its min and max bounds
    private fun getDate(entityRequest: RequestEntity): Triple<Int, String, String> {
        // Pairs are tested in a fixed order and the first with both bounds present wins; a lone
        // min or max is ignored, so a request with only agreement_start_at_min plus both sold_at
        // bounds gives type 6.
        return if (
            entityRequest.getParamValue("search[agreement_start_at_min]") != null
            && entityRequest.getParamValue("search[agreement_start_at_max]") != null
        ) {
            // Type codes 1 to 9 follow the order of the checks below, and the bounds are passed on
            // as raw strings without any date parsing.
            Triple(
                1,

                entityRequest.getParamValue("search[agreement_start_at_min]")!!,

                entityRequest.getParamValue("search[agreement_start_at_max]")!!
            )
        } else if (
            entityRequest.getParamValue("search[agreement_end_at_min]") != null
            && entityRequest.getParamValue("search[agreement_end_at_max]") != null
        ) {
            Triple(
                2,
                entityRequest.getParamValue("search[agreement_end_at_min]")!!,
                entityRequest.getParamValue("search[agreement_end_at_max]")!!
            )
        } else if (
            entityRequest.getParamValue("search[updated_start]") != null
            && entityRequest.getParamValue("search[updated_end]") != null
        ) {
            Triple(
                3,
                entityRequest.getParamValue("search[updated_start]")!!,
                entityRequest.getParamValue("search[updated_end]")!!
            )
        } else if (
            entityRequest.getParamValue("search[created_start]") != null
            && entityRequest.getParamValue("search[created_end]") != null
        ) {
            Triple(
                4,
                entityRequest.getParamValue("search[created_start]")!!,
                entityRequest.getParamValue("search[created_end]")!!
            )
        } else if (
            entityRequest.getParamValue("search[available_at_min]") != null
            && entityRequest.getParamValue("search[available_at_max]") != null
        ) {
            Triple(
                5,
                entityRequest.getParamValue("search[available_at_min]")!!,
                entityRequest.getParamValue("search[available_at_max]")!!
            )
        } else if (
            entityRequest.getParamValue("search[sold_at_min]") != null
            && entityRequest.getParamValue("search[sold_at_max]") != null
        ) {
            Triple(
                6,
                entityRequest.getParamValue("search[sold_at_min]")!!,
                entityRequest.getParamValue("search[sold_at_max]")!!
            )
        } else if (
            entityRequest.getParamValue("search[delivered_at_min]") != null
            && entityRequest.getParamValue("search[delivered_at_max]") != null
        ) {
            Triple(
                7,
                entityRequest.getParamValue("search[delivered_at_min]")!!,
                entityRequest.getParamValue("search[delivered_at_max]")!!
            )
        } else if (
            entityRequest.getParamValue("search[auction_start_at_min]") != null
            && entityRequest.getParamValue("search[auction_start_at_max]") != null
        ) {
            Triple(
                8,
                entityRequest.getParamValue("search[auction_start_at_min]")!!,
                entityRequest.getParamValue("search[auction_start_at_max]")!!
            )
        } else if (
            entityRequest.getParamValue("search[auction_end_at_min]") != null
            && entityRequest.getParamValue("search[auction_end_at_max]") != null
        ) {
            Triple(
                9,
                entityRequest.getParamValue("search[auction_end_at_min]")!!,
                entityRequest.getParamValue("search[auction_end_at_max]")!!
            )

        } else {
            Triple(
                -1,
                "",
                ""
            )
        }
    }
}
