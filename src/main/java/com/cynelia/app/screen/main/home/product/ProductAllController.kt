/*
 * Drives a drill-down screen of product counts where the user narrows by category, then property
 * type, country, region and city, and each pick asks the product manager for per-value counts at
 * the next level. The labels of the picks in listCategories set the current depth, and the id
 * fields hold the matching filter values that later become request fields and prefilters.
 * getMatches fills mapCounters and the three totals, createListBlocs turns them into CriteriaBloc
 * lists, and getAndDisplayMatches hands those to updateState. The totals are also read from and
 * written back to local home-counter storage under a per-tab cascade key. Leaving for results goes
 * through openResults, which resets the stored product filters before sending the navigation
 * event.
 */
package com.cynelia.app.screen.main.home.product

import com.cynelia.app.Injector
import com.cynelia.app.SharedCommon
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.local.HomeLocal
import com.cynelia.app.datas.model.db.product.CountMatches
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.db.DbProductFilters
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.screen.main.home.HomeInjector
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.uiDispatcher
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.city.FetchCitiesUseCase
import com.cynelia.app.useCases.catalog.city.GetCityByIdUseCase
import com.cynelia.app.useCases.catalog.district.FetchDistrictsUseCase
import com.cynelia.app.useCases.catalog.district.GetDistrictByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetRealCountryNameByCodeUseCase
import com.cynelia.app.useCases.catalog.region.FetchRegionsUseCase
import com.cynelia.app.useCases.catalog.region.GetRegionByIdUseCase
import com.cynelia.app.useCases.home.GetHomeCountersByScopeUseCase
import com.cynelia.app.useCases.product.filter.GetProductFiltersByTypeUseCase
import com.cynelia.app.useCases.product.filter.ResetProductFiltersUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Lookups and filter storage go through the injected use cases, while the counter request and the
 * counter write reach DataInjector and Injector directly.
 */
class ProductAllController(
    scope: CoroutineScope,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getRealCountryNameByCodeUseCase: GetRealCountryNameByCodeUseCase,
    private val getRegionByIdUseCase: GetRegionByIdUseCase,
    private val fetchRegionsUseCase: FetchRegionsUseCase,
    private val getCityByIdUseCase: GetCityByIdUseCase,
    private val fetchCitiesUseCase: FetchCitiesUseCase,
    private val getDistrictByIdUseCase: GetDistrictByIdUseCase,
    private val fetchDistrictsUseCase: FetchDistrictsUseCase,
    private val resetProductFiltersUseCase: ResetProductFiltersUseCase,
    private val getProductFiltersByTypeUseCase: GetProductFiltersByTypeUseCase,
    private val getHomeCountersByScopeUseCase: GetHomeCountersByScopeUseCase
) :
    Controller<ProductAllState, ProductAllEvent, ProductAllInteraction>(scope) {

    companion object {
        /**
         * Ids of the fixed rows on the root screen; SelectLine checks them before reading an id as
         * a filter value, and filter ids are numeric or country codes, so they cannot equal these
         * strings.
         */
        const val SEARCH_ALL_PRODUCTS_ID = "search_all_products"
        const val SEARCH_TOTAL_PENDING_ID = "search_total_pending"
        const val SEARCH_TOTAL_PENDING_APPROVAL_ID = "search_total_pending_approval"

        /**
         * Depth indexes: a step is loaded with the value of listCategories.size, so 0 means
         * nothing picked yet.
         */
        const val STEP_CATEGORY = 0
        const val STEP_TYPE = 1
        const val STEP_COUNTRY = 2
        const val STEP_REGION = 3
        const val STEP_CITY = 4
        const val STEP_DISTRICT = 5
    }

    /**
     * Filter values picked at each depth; null, or an empty country, means not picked, and getId
     * sends an unset id as "-1".
     */
    private var categoryId: Int? = null
    private var typeId: Int? = null
    private var country: String = ""
    private var regionId: Int? = null
    private var cityId: Int? = null
    private var districtId: Int? = null

    /**
     * Id given to the next bloc built; createListBlocs resets it for each rebuild.
     */
    private var currentBlocId = 0

    /**
     * Totals shown in the root rows: seeded from storage, overwritten by getMatches, then saved
     * back.
     */
    private var productsTotal = 0
    private var productsPending = 0
    private var productsPendingApproval = 0

    /**
     * Labels of the picks in order; its size is the current depth and selects the field filled,
     * the list built and the bloc title.
     */
    internal var listCategories: MutableList<String> = mutableListOf()
    /**
     * Counts for the current depth keyed by id, or by country code, as a string; empty until a
     * request succeeds.
     */
    private var mapCounters: Map<String, Int> = emptyMap()

    init {
        // Runs synchronously so the totals hold stored values before the first request returns.
        initCounterCascade()
        scope.launch(backgroundDispatcher) {
            // Loads the category level; later levels are loaded from SelectLine.
            getAndDisplayMatches(0)
        }
    }

    /**
     * Builds a default instance of each use case.
     */
    constructor(scope: CoroutineScope) : this(
        scope,
        GetDictionaryLabelUseCase(),
        GetRealCountryNameByCodeUseCase(),
        GetRegionByIdUseCase(),
        FetchRegionsUseCase(),
        GetCityByIdUseCase(),
        FetchCitiesUseCase(),
        GetDistrictByIdUseCase(),
        FetchDistrictsUseCase(),
        ResetProductFiltersUseCase(),
        GetProductFiltersByTypeUseCase(),
        GetHomeCountersByScopeUseCase()
    )

    override suspend fun computeInitialState(): ProductAllState {
        val title = getDictionaryLabelUseCase(Labels.properties_capitalized)
        // The create button is offered only while nothing is picked; ButtonAction follows the same
        // size check.
        val button = if(listCategories.isEmpty()) {
            getDictionaryLabelUseCase(Labels.create_a_property)
        } else null
        val selectedItems = emptyList<CriteriaItem>()
        // mapCounters is empty until the first getMatches finishes, so the category bloc normally
        // starts with no rows.
        val listBlocs = createListBlocs()

        return ProductAllState(
            title = title,
            button = button,
            listCategories = listCategories.toList(),
            listBlocs = listBlocs
        )
    }

    override fun onInteraction(interaction: ProductAllInteraction) {
        when(interaction) {
            ProductAllInteraction.Back -> {
                scope.launch(uiDispatcher) {
                    sendEvent(ProductAllControllerOnInteractionClosure1x1)
                }
            }
            ProductAllInteraction.ButtonAction -> {
                // With no pick the button opens the create flow; otherwise it opens results
                // prefiltered by the current picks.
                if(listCategories.size == 0) openAdd() else openResults()
            }
            is ProductAllInteraction.SelectLine -> {
                val line = interaction
                // Fixed rows open their own result type without a prefilter and leave the picks
                // unchanged.
                if(line.item.id == SEARCH_ALL_PRODUCTS_ID ||
                    line.item.id == SEARCH_TOTAL_PENDING_ID ||
                    line.item.id == SEARCH_TOTAL_PENDING_APPROVAL_ID) openResults(line.item.id)
                else {
                    // The state copy of listCategories catches up only when a load is published;
                    // while the two sizes differ the tap is dropped, so a second pick cannot fill
                    // the wrong depth.
                    if(state.value.listCategories.size != listCategories.size) return
                    // The depth before the pick chooses the field filled; every id but the country
                    // is parsed with toInt and so must be numeric. Example: after a category and a
                    // type (size 2), the tapped id is stored as the country code.
                    when(listCategories.size) {
                        1 -> typeId = line.item.id.toInt()
                        2 -> country = line.item.id
                        3 -> regionId = line.item.id.toInt()
                        4 -> cityId = line.item.id.toInt()
                        5 -> districtId = line.item.id.toInt()
                        else -> categoryId = line.item.id.toInt()
                    }
                    listCategories.add(line.item.label)
                    // Example: tapping a city at size 4 makes the size 5, so results open at once
                    // and no district list is loaded; openResults then drops the city label again.
                    if(listCategories.size == 5) openResults()
                    else {
                        scope.launch(backgroundDispatcher) {
                            // The new depth is passed as the step, matching the size getMatches
                            // reads when choosing mapCounters.
                            getAndDisplayMatches(listCategories.size)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches counts for the step, rebuilds every bloc from the new mapCounters and totals, then
     * passes the blocs to updateState through a closure holding the controller.
     */
    private suspend fun getAndDisplayMatches(step: Int) {
        getMatches(step)
        val listBlocs = createListBlocs()
        updateState(ProductAllControllerGetAndDisplayMatchesClosure2(this, listBlocs))
    }

    private fun openAdd() {
        scope.launch(uiDispatcher) {
            sendEvent(ProductAllControllerOpenAddClosure1x1)
        }
    }

    /**
     * A null or unrecognised id opens prefiltered results from the picks; the three fixed ids open
     * their own types with no prefilter.
     */
    private fun openResults(specificId: String? = null) {
        val openType: ProductOpenType
        val prefilter: DbProductFilters? = when(specificId) {
            null -> {
                openType = ProductOpenType.PREFILTERED
                buildPrefilters()
            }
            SEARCH_TOTAL_PENDING_ID -> {
                openType = ProductOpenType.SEARCH_TOTAL_PENDING
                null
            }
            SEARCH_TOTAL_PENDING_APPROVAL_ID -> {
                openType = ProductOpenType.SEARCH_TOTAL_PENDING_APPROVAL
                null
            }
            SEARCH_ALL_PRODUCTS_ID -> {
                openType = ProductOpenType.SEARCH_ALL_PRODUCTS
                null
            }
            else -> {
                openType = ProductOpenType.PREFILTERED
                buildPrefilters()
            }
        }
        // At depth 5 the last label is dropped, so the city level becomes current again; the id
        // fields keep their values.
        if(listCategories.size == 5) listCategories.removeAt(listCategories.lastIndex)
        // The reset runs before the event in the same coroutine, so it has finished when the event
        // is sent.
        scope.launch(uiDispatcher) {
            resetProductFiltersUseCase(openType, prefilter)
            sendEvent(ProductAllControllerOpenResultsClosure1x1(openType))
        }
    }

    /**
     * Example: regionId 7, cityId 12, districtId null gives a city list [12] and no region list.
     */
    private fun buildPrefilters(): DbProductFilters {
        // Only the most specific selected location level is kept
        val listDistrict = districtId?.let { listOf(it) }
        val listCity = if(listDistrict == null) cityId?.let { listOf(it) } else null
        val listRegion = if(listDistrict == null && listCity == null) regionId?.let { listOf(it) } else null
        // Starting from the stored PREFILTERED filters keeps every field not set below.
        val oldFilters = getProductFiltersByTypeUseCase(ProductOpenType.PREFILTERED)
        return oldFilters.copy(
            country = country,
            groupe = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1)),
            steps = Json.encodeToString(ListSerializer(Int.serializer()), listOf(1)),
            location = AddressListItem.serialize(listDistrict, listCity, listRegion),
            categories = categoryId?.let { Json.encodeToString(ListSerializer(Int.serializer()), listOf(it)) },
            propertyTypes = typeId?.let { Json.encodeToString(ListSerializer(Int.serializer()), listOf(it)) }
        )
    }

    /**
     * Unset ids are sent as "-1" in request fields.
     */
    private fun getId(id: Int?) = id?.toString() ?: "-1"

    /**
     * Sends one counter request for the given step, stores the totals, saves them, and sets
     * mapCounters to the counts for the next pick.
     */
    private suspend fun getMatches(step: Int) {
        val listFields = mutableListOf<Pair<String, String>>()
        val scope = HomeInjector.currentTabScope

        // The first field pairs the tab's search key with the tab id.
        listFields.add( Pair(scope.tabScope.search, scope.id.toString()) )
        // Each step names one column through field[] and repeats all earlier picks as search[...]
        // filters. Example, step 3 with category 2, type 5, country "FR": field[]=region_id,
        // search[category]=2, search[type]=5, search[country]=FR.
        when (step) {
            0 -> { listFields += listOf(Pair("field[]", "category_id")) }
            1 -> { listFields += listOf(Pair("field[]", "type_id"), Pair("search[category]", getId(categoryId))) }
            2 -> { listFields += listOf(Pair("field[]", "country"), Pair("search[category]", getId(categoryId)), Pair("search[type]", getId(typeId))) }
            3 -> { listFields += listOf(Pair("field[]", "region_id"), Pair("search[category]", getId(categoryId)), Pair("search[type]", getId(typeId)), Pair("search[country]", country)) }
            4 -> { listFields += listOf(Pair("field[]", "city_id"), Pair("search[category]", getId(categoryId)), Pair("search[type]", getId(typeId)), Pair("search[country]", country) , Pair("search[region]", getId(regionId)))
            }
            5 -> { listFields += listOf(Pair("field[]", "district_id"), Pair("search[category]", getId(categoryId)), Pair("search[type]", getId(typeId)), Pair("search[country]", country) , Pair("search[region]", getId(regionId)), Pair("search[city]", getId(cityId))) }
        }
        val response = DataInjector.Manager.productManager.getHomeCounterCascade(cascadeScope = scope.tabScope.search, listFields = listFields.toList())

        if(response.error != null) {
            // On "no_matches" the last label is dropped and prefiltered results open; the dropped
            // pick's id field stays set, so buildPrefilters still uses it. Any other error returns
            // with the totals and mapCounters unchanged.
            if(response.error == "no_matches") {
                if(listCategories.isNotEmpty()) listCategories.removeAt(listCategories.lastIndex)
                openResults()
            }
            return
        }
        if(response !is DataOneEntity) return

        val counters = (response.entity as CountMatches)
        // At the root the totals come from a second request with isPrefix true and its general
        // fields; deeper steps read them from this response.
        if(step == STEP_CATEGORY) {
            val responseGeneral = getCounters(scope.tabScope.search, listFields, true) ?: return
            val countersGeneral = (responseGeneral.entity as CountMatches)
            productsTotal = countersGeneral.totalGeneralInProgress
            productsPending = countersGeneral.totalPending
            productsPendingApproval = countersGeneral.totalPendingApproval
        }
        else {
            // totalItems is converted with toInt, unlike the other two counts.
            productsTotal = counters.totalItems.toInt()
            productsPending = counters.totalPending
            productsPendingApproval = counters.totalPendingApproval
        }
        // Totals are persisted before mapCounters changes, so they are stored even if the level
        // then has no rows.
        saveCounterCascade()
        val matches = counters.matches
        // Chosen by listCategories.size, which equals step on every call made here.
        mapCounters = when(listCategories.size) {
            1 -> matches.typeId
            2 -> matches.country
            3 -> matches.regionId
            4 -> matches.cityId
            5 -> matches.districtId
            else -> matches.categoryId
        }
    }

    /**
     * Same error rule as getMatches; a null result makes the caller stop before touching the
     * totals.
     */
    private suspend fun getCounters(cascadeScope: String, listFields: MutableList<Pair<String, String>>, isPrefix: Boolean): DataOneEntity? {
        val response = DataInjector.Manager.productManager.getHomeCounterCascade(cascadeScope = cascadeScope, listFields = listFields.toList(), isPrefix = isPrefix)
        if(response.error != null) {
            if(response.error == "no_matches") {
                if(listCategories.isNotEmpty()) listCategories.removeAt(listCategories.lastIndex)
                openResults()
            }
            return null
        }
        // Cast without a check once no error is reported.
        return response as DataOneEntity
    }

    /**
     * Key for the stored counters, "<tabScope>_cascade"; any exception while reading the tab scope
     * gives "none_cascade".
     */
    private fun getScopeCascade(): String {
        try {
            val scope = HomeInjector.currentTabScope
            return "${scope.tabScope}_cascade"
        } catch (e: Exception) {
            return "none_cascade"
        }
    }

    /**
     * Missing stored counts start at 0.
     */
    private fun initCounterCascade() {
        val total = getHomeCountersByScopeUseCase(getScopeCascade())
        productsTotal = total.productTotalItems ?: 0
        productsPending = total.productPending ?: 0
        productsPendingApproval = total.productPendingApproval ?: 0
    }
    /**
     * Read, modify and write: the stored record is copied so its other counters stay as they were,
     * and only the three product counts are replaced.
     */
    private fun saveCounterCascade() {
        val total = getHomeCountersByScopeUseCase(getScopeCascade())
        val dbProductCounters = total.copy(
            productTotalItems = productsTotal,
            productPending = productsPending,
            productPendingApproval = productsPendingApproval
        )
        Injector.Storage.userStorage.provideHomeCountersLocalStorage().updateHomeCountersProduct(HomeLocal.toDbHomeCounters(dbProductCounters))
    }

    private suspend fun createListBlocs(): List<CriteriaBloc> {
        // Root gives ids 0 (all), 1 (pending) and 2 (list); a deeper level gives one list bloc
        // with id 0.
        currentBlocId = 0
        return if(listCategories.isEmpty()) listOf(createBlocAll(), createBlocPending(), createBlocCategories())
        else listOf(createBlocCategories())
    }

    private fun createBlocAll(): CriteriaBloc {
        val bloc = CriteriaBloc(
            id = currentBlocId,
            list = listOf(
                CriteriaItem.CriteriaDoubleText(
                    id = SEARCH_ALL_PRODUCTS_ID,
                    label = getDictionaryLabelUseCase(Labels.all_properties),
                    counter = productsTotal.toString()
                )
            )
        )
        // The id is incremented after use, so the next bloc takes the following number.
        currentBlocId++
        return bloc
    }

    private fun createBlocPending(): CriteriaBloc {
        val bloc = CriteriaBloc(
            id = currentBlocId,
            list = listOf(
                CriteriaItem.CriteriaDoubleText(
                    id = SEARCH_TOTAL_PENDING_ID,
                    label = getDictionaryLabelUseCase(Labels.pending),
                    counter = productsPending.toString()
                ),
                CriteriaItem.CriteriaDoubleText(
                    id = SEARCH_TOTAL_PENDING_APPROVAL_ID,
                    label = getDictionaryLabelUseCase(Labels.pending_approval),
                    counter = productsPendingApproval.toString()
                )
            )
        )
        // Incremented after use, as in createBlocAll.
        currentBlocId++
        return bloc
    }

    private suspend fun createBlocCategories(): CriteriaBloc {
        // The id is taken before the list is loaded, then incremented like the other blocs.
        val id = currentBlocId
        // The title follows the depth; any size above 5 gets an empty title.
        val title = when(listCategories.size) {
            0 -> getDictionaryLabelUseCase(Labels.category)
            1 -> getDictionaryLabelUseCase(Labels.property_type)
            2 -> getDictionaryLabelUseCase(Labels.country)
            3 -> getDictionaryLabelUseCase(Labels.region)
            4 -> getDictionaryLabelUseCase(Labels.city)
            5 -> getDictionaryLabelUseCase(Labels.district)
            else -> ""
        }
        val listItems = getListItems()
        val bloc = CriteriaBloc(
            id = id,
            label = title,
            list = listItems
        )
        currentBlocId++
        return bloc
    }

    /**
     * Picks the list builder for the current depth; the private overload below builds a single
     * row.
     */
    internal suspend fun getListItems(): List<CriteriaItem> {
        return when(listCategories.size) {
            1 -> getListType()
            2 -> getListCountry()
            3 -> getListRegion()
            4 -> getListCity()
            5 -> getListDistrict()
            else -> getListCategory()
        }
    }

    private fun getListCategory(): List<CriteriaItem> {
        val allItems = mutableListOf<CriteriaItem>()
        // Entries are ordered by a comparator closure before rows are built.
        mapCounters.entries.sortedWith(ProductAllControllerGetListCategoryInlinedSortedByClosure()).forEachIndexed { index: Int, mutableEntry: Map.Entry<String, Int> ->
            val id = mutableEntry.key
            val category = SharedCommon.Lists.listCategories.firstOrNull {
                it.id.toString() == mutableEntry.key
            }
            // A category id not found in the shared list gets the generic property label with its
            // first letter capitalised.
            val label = category?.name ?: getDictionaryLabelUseCase(Labels.property).capitalizeFirstLetter()
            val number = mutableEntry.value
            // Rows get a separator between them and a zero-size space after the last. Example, 3
            // entries: indices 0 and 1 get separators, index 2 a space.
            val items = getListItems(id = id, label = label, number = number, hasSeparator = (index < mapCounters.size - 1))
            allItems.addAll(items)
        }
        return allItems
    }

    private fun getListType(): List<CriteriaItem> {
        val allItems = mutableListOf<CriteriaItem>()
        mapCounters.entries.sortedWith(ProductAllControllerGetListTypeInlinedSortedByClosure()).forEachIndexed { index: Int, mutableEntry: Map.Entry<String, Int> ->
            val id = mutableEntry.key
            val type = SharedCommon.Lists.listProductTypes.firstOrNull {
                it.id.toString() == mutableEntry.key
            }
            // A type id not found in the shared list gets an empty label.
            val label = type?.name ?: ""
            val number = mutableEntry.value
            val items = getListItems(id = id, label = label, number = number, hasSeparator = (index < mapCounters.size - 1))
            allItems.addAll(items)
        }
        return allItems
    }

    private fun getListCountry(): List<CriteriaItem> {
        // Codes the country lookup returns no name for are left out.
        val mapFiltered = mapCounters.filterKeys { getRealCountryNameByCodeUseCase(it).isNotEmpty() }
        val allItems = mutableListOf<CriteriaItem>()
        mapFiltered.entries.sortedWith(ProductAllControllerGetListCountryInlinedSortedByClosure()).forEachIndexed { index: Int, mutableEntry: Map.Entry<String, Int> ->
            val id = mutableEntry.key
            val label = getRealCountryNameByCodeUseCase(mutableEntry.key)
            val number = mutableEntry.value
            val items = getListItems(id = id, label = label, number = number, hasSeparator = (index < mapCounters.size - 1))
            allItems.addAll(items)
        }
        return allItems
    }

    private suspend fun getListRegion(): List<CriteriaItem> {
        val keys = mapCounters.keys
        val map = mutableMapOf<String, String>()
        // Keys are parsed with toInt and loaded in one call, then read one by one; a region not
        // found gets an empty name. Here "-1" is included in the fetch.
        fetchRegionsUseCase(keys.map { it.toInt() })
        keys.forEach {
            val region = getRegionByIdUseCase(it.toInt())
            map[it] = region?.name ?: ""
        }
        // Entries keyed "-1" are counted but not listed.
        val filteredMap = mapCounters.filter { it.key != "-1" }

        val allItems = mutableListOf<CriteriaItem>()
        filteredMap.entries.sortedWith(ProductAllControllerGetListRegionInlinedSortedByClosure()).forEachIndexed { index: Int, mutableEntry: Map.Entry<String, Int> ->
            val id = mutableEntry.key
            val label = map[mutableEntry.key] ?: ""
            val number = mutableEntry.value
            val items = getListItems(id = id, label = label, number = number, hasSeparator = (index < mapCounters.size - 1))
            allItems.addAll(items)
        }
        return allItems
    }

    private suspend fun getListCity(): List<CriteriaItem> {
        // "-1" is removed before the fetch, so it is never parsed or requested.
        val filteredMap = mapCounters.filter { it.key != "-1" }
        val keys = filteredMap.keys
        val map = mutableMapOf<String, String>()
        fetchCitiesUseCase(keys.map { it.toInt() })
        keys.forEach {
            val city = getCityByIdUseCase(it.toInt())
            map[it] = city?.name ?: ""
        }
        val finalMapCounters = mapCounters.filter { it.key != "-1" }

        val allItems = mutableListOf<CriteriaItem>()
        finalMapCounters.entries.sortedWith(ProductAllControllerGetListCityInlinedSortedByClosure()).forEachIndexed { index: Int, mutableEntry: Map.Entry<String, Int> ->
            val id = mutableEntry.key
            val label = map[mutableEntry.key] ?: ""
            val number = mutableEntry.value
            val items = getListItems(id = id, label = label, number = number, hasSeparator = (index < mapCounters.size - 1))
            allItems.addAll(items)
        }
        return allItems
    }

    private suspend fun getListDistrict(): List<CriteriaItem> {
        val filteredMap = mapCounters.filter { it.key != "-1" }
        val keys = filteredMap.keys
        val map = mutableMapOf<String, String>()
        fetchDistrictsUseCase(keys.map { it.toInt() })
        keys.forEach {
            val district = getDistrictByIdUseCase(it.toInt())
            map[it] = district?.name ?: ""
        }
        val finalMapCounters = mapCounters.filter { it.key != "-1" }

        val allItems = mutableListOf<CriteriaItem>()
        // No sort is applied; rows follow mapCounters' own iteration order.
        finalMapCounters.entries.forEachIndexed { index: Int, mutableEntry: Map.Entry<String, Int> ->
            val id = mutableEntry.key
            val label = map[mutableEntry.key] ?: ""
            val number = mutableEntry.value
            val items = getListItems(id = id, label = label, number = number, hasSeparator = (index < mapCounters.size - 1))
            allItems.addAll(items)
        }
        return allItems
    }

    private fun getListItems(id: String?, label: String, number: Int, hasSeparator: Boolean): List<CriteriaItem> {
        // A null id gives no row and no separator.
        id ?: return emptyList()

        val listItems = mutableListOf<CriteriaItem>(
            CriteriaItem.CriteriaDoubleText(
                id = id,
                label = label,
                counter = number.toString()
            )
        )
        // The last row gets a zero-size space instead of a separator line.
        val separatorSpacing = if(hasSeparator) CriteriaItem.CriteriaSeparator() else CriteriaItem.CriteriaSpace(0)
        listItems.add(separatorSpacing)

        return listItems
    }
}
