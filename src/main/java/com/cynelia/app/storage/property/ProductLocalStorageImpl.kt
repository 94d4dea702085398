/*
 * Stores products in the local SQLDelight database and reads them back as single rows, reactive
 * flows or a filtered, sorted, paged search. saveProduct first writes the product row. It then
 * hands the owner, agency and user to the contact and user storages, and writes each present
 * sub-record keyed by the product id, along with the areas, services, comments, tags and networks.
 * When checkUpdate is set, it ends by asking LocationInjector for the product's district, city and
 * region. getProducts flattens a DbProductFilters into the getProducts query's parameters, where
 * each filter carries a value plus a 1 or 0 enable flag. The flow getters deliver their results on
 * uiDispatcher.
 */
package com.cynelia.app.storage.property

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOne
import app.cash.sqldelight.coroutines.mapToOneOrNull

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.db.DbProduct
import com.cynelia.app.db.DbProductFilters
import com.cynelia.app.db.DbProductNetworks
import com.cynelia.app.db.DbProductTag
import com.cynelia.app.db.UserDb
import com.cynelia.app.extensions.isEmail
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.extensions.toGlob
import com.cynelia.app.extensions.toListInt
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.ProductSort
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.screen.common.injectors.LocationInjector
import com.cynelia.app.uiDispatcher

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Holds one query object per product table of the given UserDb. queries, queriesComment and
 * queriesPropertyTags are internal, so they can be reached from anywhere in the module and not
 * only from this class.
 */
class ProductLocalStorageImpl(database: UserDb) : ProductLocalStorage {

    internal val queries = database.dbProductQueries
    internal val queriesComment = database.dbProductCommentQueries
    internal val queriesPropertyTags = database.dbProductTagQueries
    private val queriesPrice = database.dbProductPriceQueries
    private val queriesVisit = database.dbProductVisitQueries
    private val queriesResidence = database.dbProductResidenceQueries
    private val queriesAgreement = database.dbProductAgreementQueries
    private val queriesConstruction = database.dbProductConstructionQueries
    private val queriesAuction = database.dbProductAuctionQueries
    private val queriesLand = database.dbProductLandQueries
    private val queriesAreas = database.dbProductAreasQueries
    private val queriesService = database.dbProductServiceQueries
    private val queriesNetworks = database.dbProductNetworksQueries

    // save
    override fun saveProduct(product: Product) {
        // The public single save always passes checkUpdate = true, so every product saved this way
        // triggers a location fetch for its own ids.
        saveProduct(product, checkUpdate = true)
    }

    /**
     * Writes the product row and its sub-records. checkUpdate is false for a batch, whose
     * locations are fetched once for all products.
     */
    internal fun saveProduct(product: Product, checkUpdate: Boolean) {
        // The product row is written before any of the records below that carry product.id.
        queries.insertOrReplace(ProductLocal.toDbProduct(product))

        // Each person is written only when present: the owner and agency go in as partial
        // contacts, the user as a partial user.
        product.owner?.let { Injector.Storage.userStorage.provideContactLocalStorage().saveContactPartial(it) }
        product.agencyCo?.let { Injector.Storage.userStorage.provideContactLocalStorage().saveContactPartial(it) }
        product.user?.let { Injector.Storage.userStorage.provideUserLocalStorage().saveUserPartial(it) }

        // A null sub-record is simply skipped; nothing here deletes, so a row saved earlier for
        // this product stays as it was.
        product.visit?.let { queriesVisit.insertOrReplace(ProductLocal.toDbProductVisit(it, product.id)) }
        product.residence?.let { queriesResidence.insertOrReplace(ProductLocal.toDbProductResidence(it, product.id)) }
        product.price?.let { queriesPrice.insertOrReplace(ProductLocal.toDbProductPrice(it, product.id)) }
        product.agreement?.let { queriesAgreement.insertOrReplace(ProductLocal.toDbProductAgreement(it, product.id)) }
        product.construction?.let {
            queriesConstruction.insertOrReplace(ProductLocal.toDbProductConstruction(it, product.id))
        }
        product.auction?.let { queriesAuction.insertOrReplace(ProductLocal.toDbProductAuction(it, product.id)) }
        product.land?.let { queriesLand.insertOrReplace(ProductLocal.toDbProductLand(it, product.id)) }

        // Comments of the areas and services are keyed apart from the product's own comments, from
        // their INDEX_COMMENT* offsets.
        var areaCommentId = ProductLocal.INDEX_COMMENT_AREA
        // The counter runs across all areas, not per area. With offset N, two areas with two and
        // one comments give ids N, N+1 and N+2. The same sequence is produced again on every save
        // of the product.
        product.areas.forEach { area ->
            queriesAreas.insertOrReplace(ProductLocal.toDbProductArea(area, product.id))
            area.comments.forEach { comment ->
                queriesComment.insertOrReplace(
                    ProductLocal.toDbProductComment(comment, areaCommentId++, product.id, areaId = area.id)
                )
            }
        }
        // Works like the area loop but starts from the service offset, so service comment ids stay
        // apart from area comment ids.
        var serviceCommentId = ProductLocal.INDEX_COMMENT_SERVICE
        product.services.forEach { service ->
            queriesService.insertOrReplace(ProductLocal.toDbProductService(service, product.id))
            service.comments.forEach { comment ->
                queriesComment.insertOrReplace(
                    ProductLocal.toDbProductComment(comment, serviceCommentId++, product.id, serviceId = service.id)
                )
            }
        }
        // The product's own comments are written in a transaction on the comment queries, after
        // the area and service comments, using a body built from the product and this storage.
        queriesComment.transaction(body = ProductLocalStorageImplSaveProductClosure5(product, this))

        // Each tag id becomes a DbProductTag pairing it with product.id; an empty tag list hands
        // the body an empty list.
        queriesPropertyTags.transaction(
            body = ProductLocalStorageImplSaveProductTagClosure(
                product.tags.map { DbProductTag(product_id = product.id, tag_id = it) },
                this
            )
        )

        // Network ids arrive as strings, and any that does not parse as an Int is dropped instead
        // of failing the save; for example, "12" is kept and "x1" is dropped.
        product.networks.mapNotNull { it.toIntOrNull() }.forEach {
            queriesNetworks.insertOrReplace(DbProductNetworks(product.id, it))
        }

        // listOfNotNull turns each missing id into an empty list, so a product with only a cityId
        // passes just that city and two empty lists.
        if (checkUpdate) {
            LocationInjector.fetchAllLocation(
                districtIds = listOfNotNull(product.districtId),
                cityIds = listOfNotNull(product.cityId),
                regionIds = listOfNotNull(product.regionId)
            )
        }
    }

    override fun saveProducts(products: List<Product>) {
        // One transaction for the batch, so a failure rolls every product back.
        queries.transaction(body = ProductLocalStorageImplSaveProductsClosure(products, this))
    }

    /**
     * This also runs as one transaction over the whole list, with a body built from the list and
     * this storage.
     */
    override fun saveOrIgnoreProducts(products: List<Product>) {
        queries.transaction(body = ProductLocalStorageImplSaveOrIgnoreProductsClosure(products, this))
    }

    // delete
    override fun deleteAllProductById(ids: List<Int>) {
        // Every deletion for the given ids runs inside a single transaction.
        queries.transaction(body = ProductLocalStorageImplDeleteAllProductByIdClosure(ids, this))
    }

    override fun clear() {
        queries.clear()
    }

    // get
    override fun count(): Long = queries.count().executeAsOne()

    /**
     * asFlow re-runs the query when the product table is notified of a change; mapToOneOrNull
     * emits null while no row has this id.
     */
    override fun getFlowProductById(id: Int): Flow<DbProduct?> =
        queries.getProductById(id).asFlow().mapToOneOrNull(uiDispatcher)

    /**
     * Throws when no product has this id; getNullableProductById returns null instead.
     */
    override fun getProductById(id: Int): DbProduct = queries.getProductById(id).executeAsOne()

    override fun getNullableProductById(id: Int): DbProduct? = queries.getProductById(id).executeAsOneOrNull()

    /**
     * Re-emits the product count after each change notification on the table, which suits badges
     * that must follow inserts and deletes.
     */
    override fun getFlowProduct(): Flow<Long> = queries.count().asFlow().mapToOne(uiDispatcher)

    /**
     * A one-shot read; flowAllProductsCarted below runs the same query as a flow.
     */
    override fun getAllProductsCarted(): List<DbProduct> = queries.getAllProductCarted().executeAsList()

    /**
     * Being a getter, each read builds a new flow over a freshly created query.
     */
    override val flowAllProductsBookmarked: Flow<List<DbProduct>>
        get() = queries.getAllProductBookmarked().asFlow().mapToList(uiDispatcher)

    override val flowAllProductsCarted: Flow<List<DbProduct>>
        get() = queries.getAllProductCarted().asFlow().mapToList(uiDispatcher)

    /**
     * The transaction body receives res and fills it, and res is returned after the transaction
     * ends; the value returned by transactionWithResult itself is not used.
     */
    override fun getProductsByIds(ids: List<Int>): List<DbProduct> {
        val res = mutableListOf<DbProduct>()
        queries.transactionWithResult(bodyWithReturn = ProductLocalStorageImplGetProductsByIdsClosure(ids, this, res))
        return res
    }

    /**
     * Paging by offset and limit, returning ids only.
     */
    override fun getProductIds(offset: Long, limit: Long): List<Int> =
        queries.getProductIds(offset, limit).executeAsList()

    override fun getProducts(
        sort: ProductSort,
        order: BottomSortType,
        productFilters: DbProductFilters,
        offset: Long,
        limit: Long
    ): List<DbProduct> {
        // Keyword forms, as for contacts and requests: spaces become wildcards, a comma a decimal
        // point.
        val keyword: String? = productFilters.keyword?.trim()
        // Worked example: keyword " 12 500 " trims to "12 500", giving keywordNoSpaceStr "12500",
        // a glob built from "12*500", and keywordClean "12500". A keyword "3,5" gives keywordClean
        // "3.5", so keywordNumericFloat is 3.5 and keywordNumericLength is 3.
        val keywordNoSpaceStr: String = keyword?.replace(" ", "") ?: ""
        val keywordLikeRegex: String = (keyword?.replace(" ", "*") ?: "").toGlob()
        val keywordClean: String = keywordNoSpaceStr.replace(",", ".")
        // The query takes these flags as Long 0 or 1, not Boolean.
        val isNumeric: Long = if (keyword?.isNumeric() == true) 1L else 0L
        val isEmail: Long = if (keyword?.isEmail() == true) 1L else 0L
        // -1 marks that there is no numeric keyword. keywordNoSpace carries the same number but
        // uses null instead of -1 in that case.
        val keywordNumeric: Int = if (isNumeric == 1L) keywordNoSpaceStr.toInt() else -1
        val keywordNoSpace: Int? = if (isNumeric == 1L) keywordNumeric else null
        // A keyword orders the results by relevance instead of the chosen sort.
        val orderBy: String = if (keyword.isNullOrEmpty()) getOrder(sort, order) else "keyword"

        // location is a JSON array of AddressListItem, and null gives an empty list. Malformed
        // JSON makes decodeFromString throw, so the whole search fails.
        val locationList = productFilters.location?.let {
            Json.decodeFromString(ListSerializer(AddressListItem.serializer()), it)
        } ?: listOf()
        // Each selected location points at a district, a city or a region.
        val districtIds = locationList.mapNotNull { it.districtId }
        val cityIds = locationList.mapNotNull { it.cityId }
        val regionIds = locationList.mapNotNull { it.regionId }

        // Each toListInt result feeds both the filter values and its _enable flag below; an empty
        // list switches that filter off.
        val groupIds = productFilters.groupe.toListInt()
        val stepIds = productFilters.steps.toListInt()
        val categoryIds = productFilters.categories.toListInt()
        val typeIds = productFilters.propertyTypes.toListInt()
        val status = productFilters.status.toListInt()
        val mandats = productFilters.mandats.toListInt()
        val typeOfRooms = productFilters.typeOfRooms.toListInt()
        val services = productFilters.services.toListInt()
        val activities = productFilters.activites.toListInt()
        val conditions = productFilters.states.toListInt()
        val tags = productFilters.attributs.toListInt()
        val standings = productFilters.standings.toListInt()

        // A max of 0 means no upper bound; a min and max both 0 turn the range off.
        val hasSurface = productFilters.surfaceMin != 0.0 || productFilters.surfaceMax != 0.0
        // Example: surfaceMin 50 and surfaceMax 0 enable the range, and maxOrUnbounded turns the
        // max into Double.MAX_VALUE, so every surface from 50 up passes.
        val hasSurfaceGround = productFilters.surfaceGroundMin != 0.0 || productFilters.surfaceGroundMax != 0.0
        val hasRoom = productFilters.roomMin != 0.0 || productFilters.roomMax != 0.0
        val hasBedroom = productFilters.bedroomMin != 0.0 || productFilters.bedroomMax != 0.0
        // Price bounds are Ints here and are widened to Double when passed to the query.
        val hasPrice = productFilters.priceMin != 0 || productFilters.priceMax != 0
        // Floors are ids of the floor list (0 or -1: none); the range compares their values.
        val hasFloor = productFilters.floorMin > 0 || productFilters.floorMax > 0

        println(
            "searchProductDb keyword: $keyword " +
                    "keywordNoSpaceStr: $keywordNoSpaceStr " +
                    "keywordLikeRegex: $keywordLikeRegex " +
                    "isNumeric: $isNumeric " +
                    "isEmail: $isEmail " +
                    "orderBy: $orderBy"
        )

        // The query runs inside a transaction, and its executed list is the transaction's result,
        // which this method returns.
        return queries.transactionWithResult {
            queries.getProducts(
                keyword = keyword,
                keywordLikeRegex = keywordLikeRegex,
                isNumeric = isNumeric,
                isEmail = isEmail,
                keywordNumeric = keywordNumeric,
                keywordNumericFloat = keywordClean.toDoubleOrNull(),
                keywordNoSpaceStr = keywordNoSpaceStr,
                keywordNumericLength = keywordClean.length.toLong(),
                keywordNoSpace = keywordNoSpace,
                country_enable = toLong(productFilters.country != null),
                country = productFilters.country,
                groupId_enable = toLong(groupIds.isNotEmpty()),
                groupId = groupIds,
                stepId_enable = toLong(stepIds.isNotEmpty()),
                stepId = stepIds,
                categoryId_enable = toLong(categoryIds.isNotEmpty()),
                categoryId = categoryIds,
                typeId_enable = toLong(typeIds.isNotEmpty()),
                typeId = typeIds,
                district_enable = toLong(districtIds.isNotEmpty()),
                city_enable = toLong(cityIds.isNotEmpty()),
                region_enable = toLong(regionIds.isNotEmpty()),
                districtIds = districtIds,
                cityIds = cityIds,
                regionIds = regionIds,
                surface_enable = toLong(hasSurface),
                surfaceMin = productFilters.surfaceMin,
                surfaceMax = maxOrUnbounded(productFilters.surfaceMax),
                surface_ground_enable = toLong(hasSurfaceGround),
                surfaceGroundMin = productFilters.surfaceGroundMin,
                surfaceGroundMax = maxOrUnbounded(productFilters.surfaceGroundMax),
                room_enable = toLong(hasRoom),
                room_min = productFilters.roomMin,
                room_max = maxOrUnbounded(productFilters.roomMax),
                bedroom_enable = toLong(hasBedroom),
                bedroom_min = productFilters.bedroomMin.toInt(),
                bedroom_max = if (productFilters.bedroomMax == 0.0) Int.MAX_VALUE else productFilters.bedroomMax.toInt(),
                price_enable = toLong(hasPrice),
                price_min = productFilters.priceMin.toDouble(),
                price_max = maxOrUnbounded(productFilters.priceMax.toDouble()),
                price_under_request = toLong(productFilters.priceUnderRequest),
                crush = toLong(productFilters.crush),
                status_enable = toLong(status.isNotEmpty()),
                status = status,
                mandat_enable = toLong(mandats.isNotEmpty()),
                mandats = mandats,
                agreement_in_progress = toLong(productFilters.hasAgreementInProgress),
                agency_enable = toLong(productFilters.agencies != -1),
                agency = productFilters.agencies,
                company_enable = toLong(productFilters.company != -1),
                company = productFilters.company,
                network_enable = toLong(productFilters.network != -1),
                network = productFilters.network,
                user_enable = toLong(productFilters.users != -1),
                user = productFilters.users,
                typeofroom_enable = toLong(typeOfRooms.isNotEmpty()),
                typeofrooms = typeOfRooms,
                floor_enable = toLong(hasFloor),
                floorMin = getFloorValue(productFilters.floorMin) ?: -Double.MAX_VALUE,
                floorMax = getFloorValue(productFilters.floorMax) ?: Double.MAX_VALUE,
                services_enable = toLong(services.isNotEmpty()),
                services = services,
                availability = productFilters.availability.toLong(),
                residence_enable = toLong(productFilters.residence != -1),
                residence = productFilters.residence,
                activity_enable = toLong(activities.isNotEmpty()),
                activities = activities,
                condition_enable = toLong(conditions.isNotEmpty()),
                conditions = conditions,
                tags_enable = toLong(tags.isNotEmpty()),
                tags = tags,
                standing_enable = toLong(standings.isNotEmpty()),
                standings = standings,
                date_type = getTypeOfDate(productFilters.typeOfDate),
                dateMin = productFilters.dateStart,
                dateMax = productFilters.dateEnd,
                order = orderBy,
                offset = offset,
                limit = limit,
            ).executeAsList()
        }
    }

    /**
     * Converts a Kotlin Boolean into the 1 or 0 the query's enable flags expect.
     */
    private fun toLong(value: Boolean): Long = if (value) 1L else 0L

    /**
     * A zero max is read as "no upper bound": 0.0 becomes Double.MAX_VALUE, while 80.0 stays 80.0.
     */
    private fun maxOrUnbounded(max: Double): Double = if (max == 0.0) Double.MAX_VALUE else max

    /**
     * The floor number of a floor list id, or null for an unknown id.
     */
    private fun getFloorValue(floorId: Int): Double? =
        SharedCommon.Lists.listFloors.find { it.id == floorId }?.name_value?.toDouble()

    /**
     * Maps the date filter code of the filter screen to the date the query compares; any other
     * code, such as -1, turns the date filter off.
     */
    private fun getTypeOfDate(type: Int): String {
        return when (type) {
            1 -> "start_agreement"
            2 -> "end_agreement"
            3 -> "updated_at"
            4 -> "created_at"
            5 -> "available_at"
            6 -> "contrat_acte_at"
            7 -> "delivery_on"
            8 -> "auction_start"
            9 -> "auction_end"
            else -> ""
        }
    }

    /**
     * Builds a key such as "price_desc"; any order other than DESCENDING is ascending.
     */
    private fun getOrder(sort: ProductSort, order: BottomSortType): String {
        // The when is exhaustive over ProductSort, so adding a sort value fails to compile until
        // it is mapped here.
        val orderBy: String = when (sort) {
            ProductSort.DATE_CREATION -> "created"
            ProductSort.DATE_UPDATE -> "updated"
            ProductSort.PRICE -> "price"
            ProductSort.ROOMS -> "rooms"
            ProductSort.BEDROOMS -> "bedrooms"
            ProductSort.SURFACE -> "surface"
        }
        return orderBy + if (order == BottomSortType.DESCENDING) "_desc" else "_asc"
    }
}
