/*
 * Drives a paged list of requests for one list type. It turns the stored filters, the search text
 * and the chosen sort into query parameters, fetches up to 100 rows per call on the background
 * dispatcher, and binds them into the screen state on the UI dispatcher. Loads started here go
 * through displayRequests, which stamps each one with a generation number so that only the newest
 * response reaches bindData. scrollDirection is set just before each load and tells bindData
 * whether to replace the list (NONE) or add a page below (DOWN) or above (UP), keeping at most 100
 * old rows. Interactions and filter changes broadcast through RequestInjector.filterFlow restart
 * paging through resetAndDisplay or refreshNewList.
 */
package com.cynelia.app.screen.common.requests

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.db.DbRequestFilters
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.models.common.pagination.Pagination
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.RequestSort
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.request.RequestIconType
import com.cynelia.app.models.request.RequestListItem
import com.cynelia.app.models.request.RequestListType
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.requests.filters.GetRequestFiltersUseCase
import com.cynelia.app.useCases.requests.filters.ResetRequestFiltersUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The scope passed in runs every load, every state update and both flow subscriptions started in
 * init. The use cases can be injected, and the secondary constructor supplies default instances.
 */
class RequestsController(
    scope: CoroutineScope,
    private val openType: RequestListType,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val resetRequestFiltersUseCase: ResetRequestFiltersUseCase,
    private val getRequestFiltersUseCase: GetRequestFiltersUseCase,
) : Controller<RequestsState, RequestsEvent, RequestsInteraction>(scope) {

    constructor(scope: CoroutineScope, openType: RequestListType) : this(
        scope,
        openType,
        GetDictionaryLabelUseCase(),
        ResetRequestFiltersUseCase(),
        GetRequestFiltersUseCase()
    )


    /**
     * Running counter that supplies the first constructor value of each RequestListItem built
     * here. Nothing in this class resets it, so it keeps growing across every load, and no two
     * items built by one controller share it.
     */
    private var currentBlocId = 0
    /**
     * Job of the latest reset or search. It is cancelled before a new one starts, so an older
     * pending search or reset update does not run after a newer one.
     */
    private var refreshJob: Job? = null
    /**
     * Bumped by every displayRequests call. A response is bound only if its captured value still
     * equals this field; for example, if loads 4 and 5 overlap, the result of load 4 is dropped
     * even when it arrives last.
     */
    private var loadGeneration = 0
    /**
     * Direction of the load in flight. displayRequests reads it for the offset and bindData reads
     * it to choose how rows are merged, so it must be set before displayRequests is called.
     */
    private var scrollDirection = Pagination.DIRECTION.NONE
    /**
     * Total item count reported by the last first-page load; bindData derives the page count from
     * it.
     */
    internal var nbRequests = 0
    /**
     * Number of active filter groups, recomputed by convertRequestDbFiltersToFiltersParam. A group
     * counts once even when it adds several parameters.
     */
    internal var nbFilters = 0
    /**
     * Current filter query parameters. onFilterUpdated replaces them as a whole, and every load
     * appends them after the search or order parameters.
     */
    private val filterParams: MutableList<Pair<String, String>> = mutableListOf()

    /**
     * Sort key sent as order[] only while the search text is empty; the Sort interaction changes
     * it.
     */
    internal var currentSort: RequestSort = RequestSort.DATE_LAST_ACTION

    internal var currentOrder: BottomSortType = BottomSortType.DESCENDING

    /**
     * Trimmed search text. When it is non-empty, ordering switches to keyword and a search
     * parameter is added.
     */
    private var currentSearch = ""

    /**
     * Paging state. refreshNewList resets it, and the first-page branch of bindData sizes it from
     * the reported total.
     */
    internal var pagination: Pagination = Pagination()

    /**
     * Runs after the properties above are initialized, which onFilterUpdated depends on because it
     * fills filterParams and uses pagination. Filters for openType are reset first, so the first
     * fetch, started right here, uses the reset filters; constructing a controller therefore
     * triggers a fetch.
     */
    init {
        resetRequestFiltersUseCase(openType)
        onFilterUpdated(getRequestFiltersUseCase())

        // Collects the companion's edition flow for the lifetime of the scope. Because that flow
        // lives in the companion, one emission reaches every live controller.
        scope.launch {
            editionRequestFlow.collect(RequestsControllerClosure1x1(this@RequestsController))
        }

        // Each filterFlow emission names a list type, and only emissions equal to openType reload
        // the filters and restart paging. shareIn with Eagerly starts collecting at once in the
        // scope, and flowOn runs the onEach on the UI dispatcher.
        RequestInjector.filterFlow
            .onEach {
                if (it == openType) {
                    onFilterUpdated(getRequestFiltersUseCase())
                }
            }
            .flowOn(uiDispatcher)
            .shareIn(scope, SharingStarted.Eagerly)
    }

    /**
     * Builds the empty first state from dictionary labels. The %s in the counter format is filled
     * with 0, so a format such as "Results: %s" becomes "Results: 0".
     */
    override suspend fun computeInitialState(): RequestsState {
        return RequestsState(
            screenLabel = getDictionaryLabelUseCase(Dictionary.Labels.requests_capitalized),
            searchPlaceHolder = getDictionaryLabelUseCase(Dictionary.Labels.search),
            requests = listOf(),
            empty = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_requests),
            headerIcon = RequestIconType.SORT,
            pagination = pagination.data,
            counter = getDictionaryLabelUseCase(Dictionary.Labels.results_capitalized_format).replace("%s", "0"),
        )
    }

    /**
     * Null filters clear every filter parameter and set nbFilters to 0. The state update is
     * launched on the UI dispatcher and may run after the reload below has started; that reload
     * restarts from a reset pagination.
     */
    private fun onFilterUpdated(filters: DbRequestFilters?) {
        filterParams.clear()
        filterParams.addAll(convertRequestDbFiltersToFiltersParam(filters))
        scope.launch(uiDispatcher) {
            updateState(
                RequestsControllerOnFilterUpdatedClosure1x1(this@RequestsController)
            )
        }
        scrollDirection = Pagination.DIRECTION.NONE
        refreshNewList()
    }

    /**
     * Builds the query for one page of 100 rows. The offset is the page that pagination returns
     * for scrollDirection, times 100; for example, page 3 gives offset=300 and limit=100.
     */
    internal fun displayRequests() {
        val paramsGetRequest = mutableListOf(
            "offset" to (pagination.getPage(scrollDirection) * 100).toString(),
            "limit" to "100"
        )

        // A search overrides the chosen sort and forces keyword order. Numeric text is looked up
        // by id, so "1542" sends search[id]=1542, while "villa" sends search[keyword]=villa.
        if (currentSearch.isNotNullOrEmpty()) {
            paramsGetRequest.add("order[]" to "keyword")
            if (currentSearch.isNumeric()) {
                paramsGetRequest.add("search[id]" to currentSearch)
            } else {
                paramsGetRequest.add("search[keyword]" to currentSearch)
            }
        } else {
            paramsGetRequest.add("order[]" to RequestInjector.getOrderJson(currentSort, currentOrder))
        }
        // Filters go last and combine with either the search or the sort parameters.
        if (filterParams.isNotEmpty()) {
            paramsGetRequest.addAll(filterParams)
        }
        // The generation is captured before launching, and toList copies the parameters handed to
        // the manager. If a newer load starts before this one returns, this result is discarded.
        val generation = ++loadGeneration
        scope.launch(backgroundDispatcher) {
            val dataEntity = DataInjector.Manager.requestManager.getRequests(paramsGetRequest.toList())
            if (generation == loadGeneration) {
                bindData(dataEntity)
            }
        }
    }

    /**
     * Expects a DataListEntity; the cast throws on null or on any other entity. Rows with id -1
     * are dropped, and each remaining entry is cast to Request and turned into a list item.
     */
    private suspend fun bindData(dataEntity: DataEntity?) {
        dataEntity as DataListEntity
        println("requestController bindData direction: $scrollDirection list: ${dataEntity.list.size} totalItems: ${dataEntity.totalItems}" +
                "state size: ${state.value.requests}")
        val listRequestItem = dataEntity.list.filter{r -> r.id != -1}
            .map { it as Request }
            .map { createBlocElement(it) }

        // Only the latest load is bound, so the shared direction read here is the one that load
        // was started with.
        when (scrollDirection) {
            // First page. Stores the total and sizes pagination as the total divided by 100 with
            // integer division, so 250 items give 2 and 99 items give 0.
            Pagination.DIRECTION.NONE -> {
                nbRequests = dataEntity.totalItems.toInt()
                val nbPage = (nbRequests / 100)
                pagination.setData(nbPage)
                withContext(uiDispatcher) {
                    updateState(
                        RequestsControllerBindDataClosure2x1(this@RequestsController, listRequestItem)
                    )
                }
            }

            // Next page down. Keeps at most the last 100 existing rows and appends the new ones,
            // so the list holds at most 200 rows when the page is full.
            Pagination.DIRECTION.DOWN -> {
                val others = state.value.requests.filter{r -> r.id != -1}
                val list = others.takeLast(100) + listRequestItem
                withContext(uiDispatcher) {
                    updateState(
                        RequestsControllerBindDataClosure3x1(
                            list,
                            this@RequestsController
                        )
                    )
                }
                // Called only after the merged list has been pushed to the state.
                pagination.resetPageInProgress()
            }

            Pagination.DIRECTION.UP -> {
                val others = state.value.requests.filter{r -> r.id != -1}
                // On an upward page the new rows go first and at most 100 existing rows are kept
                // after them; the filter drops rows whose id is -1, like the downward branch.
                val list = listRequestItem + others.take(100)
                withContext(uiDispatcher) {
                    updateState(
                        RequestsControllerBindDataClosure4x1(
                            list,
                            this@RequestsController
                        )
                    )
                }
                // Like the downward branch, this is called after the merged list is in the state.
                pagination.resetPageInProgress()
            }

            else -> {
            }
        }

    }

    /**
     * Cancels a pending search or an earlier reset before launching the reset state update, and
     * the isActive check skips that update if a newer reset cancels it. The reload itself is not
     * held in refreshJob; loadGeneration alone decides whether its result is bound.
     */
    private fun resetAndDisplay() {
        refreshJob?.cancel()
        refreshJob = scope.launch(uiDispatcher) {

            if (isActive) {
                updateState(
                    RequestsControllerResetAndDisplayClosure1x1
                )
            }
        }
        refreshNewList()
    }

    /**
     * Navigation and panel interactions only send an event or update the state on the UI
     * dispatcher. Sort, search, scrolling and refresh change the query or the paging and reload.
     */
    override fun onInteraction(interaction: RequestsInteraction) {
        when (interaction) {
            RequestsInteraction.GotoAdd -> scope.launch(uiDispatcher) {
                sendEvent(RequestsControllerOnInteractionClosure1x1)
            }

            RequestsInteraction.GotoBack -> scope.launch(uiDispatcher) {
                sendEvent(RequestsControllerOnInteractionClosure2x1)
            }

            RequestsInteraction.DisplayFilters -> scope.launch(uiDispatcher) {
                updateState(RequestsControllerOnInteractionClosure3x1)
            }

            RequestsInteraction.OnRequestFilterDismissed -> scope.launch(uiDispatcher) {
                updateState(RequestsControllerOnInteractionClosure4x1)
            }

            is RequestsInteraction.GotoDetails -> scope.launch(uiDispatcher) {
                sendEvent(RequestsControllerOnInteractionClosure5x1(interaction))
            }

            RequestsInteraction.SortList -> scope.launch(uiDispatcher) {
                updateState(RequestsControllerOnInteractionClosure6x1(this@RequestsController))
            }

            is RequestsInteraction.Sort -> {
                // The new sort applies to the reload started by resetAndDisplay, but only while
                // the search text is empty, because a search forces keyword order.
                currentSort = interaction.requestSort
                currentOrder = interaction.sortType
                scope.launch(uiDispatcher) {
                    updateState(RequestsControllerOnInteractionClosure8x1)
                }
                resetAndDisplay()
            }

            is RequestsInteraction.OnSearchText -> {
                // Trimming makes "villa " and "villa" the same query, so the equality check skips
                // a reload when only surrounding whitespace changes.
                val searchText = interaction.text.trim()
                if (currentSearch == searchText) {
                    return
                }
                // Clearing the search reloads at once with the chosen sort order.
                if (searchText.isEmpty()) {
                    currentSearch = searchText
                    resetAndDisplay()
                    return
                }
                // New non-empty text cancels the previous pending search or reset and hands the
                // text to a background job. currentSearch is updated before that job starts.
                refreshJob?.cancel()
                currentSearch = searchText
                refreshJob = scope.launch(
                    backgroundDispatcher,
                    block = RequestsControllerOnInteractionClosure9(
                        searchText,
                        this@RequestsController
                    )
                )
            }

            // The abort check comes first, so a refused bottom page starts no job. The direction
            // is set after the UI-side closure returns and before displayRequests, because both
            // the offset and bindData's merge read it.
            RequestsInteraction.OnBottomReached -> {
                if (pagination.onBottomReachedAbort()) {
                    return
                }
                scope.launch(backgroundDispatcher) {
                    withContext(uiDispatcher, RequestsControllerOnInteractionClosure10x1(this@RequestsController))
                    scrollDirection = Pagination.DIRECTION.DOWN
                    displayRequests()
                }
            }

            // Mirror of the bottom case: the direction is set to UP only after the abort check
            // passes and the UI closure returns.
            RequestsInteraction.OnTopReached -> {
                if (pagination.onTopReachedAbort()) {
                    return
                }
                scope.launch(backgroundDispatcher) {
                    withContext(uiDispatcher, RequestsControllerOnInteractionClosure11x1(this@RequestsController))
                    scrollDirection = Pagination.DIRECTION.UP
                    displayRequests()
                }
            }

            // When pagination needs a reset, the list reloads from the first page; otherwise only
            // an event is sent to scroll the visible list to the top.
            RequestsInteraction.ScrollToTop -> {
                if (pagination.needReset()) {
                    resetAndDisplay()
                } else {
                    ensureToBeOnTop()
                }
            }

            RequestsInteraction.OnRequestSortDismissed -> scope.launch(uiDispatcher) {
                updateState(RequestsControllerOnInteractionClosure7x1)
            }

            // Pull-to-refresh is ignored when canDoPTR returns false. Otherwise the cache client's
            // REQUEST namespace is cleared before the reset and reload.
            RequestsInteraction.Refresh -> {
                if (!canDoPTR()) {
                    return
                }
                DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.REQUEST)
                resetAndDisplay()
            }
        }
    }

    /**
     * The order matters. Pagination is reset and the direction set to NONE before displayRequests
     * reads them, so the offset comes from the reset pagination and bindData takes the first-page
     * branch that stores the new total.
     */
    internal fun refreshNewList() {
        pagination.resetData()
        scrollDirection = Pagination.DIRECTION.NONE
        displayRequests()
    }

    /**
     * Only sends the scroll-to-top event on the UI dispatcher; no data is reloaded.
     */
    private fun ensureToBeOnTop() {
        scope.launch(uiDispatcher) {
            sendEvent(RequestsControllerEnsureToBeOnTopClosure1x1)

        }

    }

    /**
     * Maps each set filter field to query parameters and, as a side effect, counts the active
     * groups in nbFilters. Null filters give an empty list and a count of 0. The local list
     * shadows the field, and onFilterUpdated copies the result into it.
     */
    private fun convertRequestDbFiltersToFiltersParam(dbFilters: DbRequestFilters?): List<Pair<String, String>> {
        nbFilters = 0
        val filterParams = mutableListOf<Pair<String, String>>()
        dbFilters?.let {
            // The stored filters start with active = 0, the switch off: like the other switches,
            // off means no constraint (search[active]=0 would keep only inactive requests).
            it.active?.takeIf { active -> active == 1 }?.let { active ->
                filterParams.add("search[active]" to active.toString())
                nbFilters++
            }
            it.validated?.let { validated ->
                filterParams.add("search[validated]" to validated.toString())
                nbFilters++
            }
            it.crossing_to_do?.let { crossingToDo ->
                filterParams.add("search[crossing_to_do]" to crossingToDo.toString())
                nbFilters++
            }
            it.crossing_automatic?.let { crossingAutomatic ->
                filterParams.add(
                    "search[crossing_automatic]" to crossingAutomatic.toString()
                )
                nbFilters++
            }
            it.classification?.let { classification ->
                filterParams.add("search[classification]" to classification.toString())
                nbFilters++
            }
            it.emailing?.let { emailing ->
                filterParams.add("search[emailing]" to emailing.toString())
                nbFilters++
            }
            it.origin?.let { origin ->
                filterParams.add("search[origin]" to origin.toString())
                nbFilters++
            }
            it.country?.let { country ->
                filterParams.add("search[country]" to country.toString())
                nbFilters++
            }

            // The location holds a serialized address list, and the ids at each level are sent as
            // repeated keys. For example, cities 5 and 8 plus region 2 give search[city][]=5,
            // search[city][]=8 and search[region][]=2, and add 2 to nbFilters.
            val addresses = AddressListItem.deserialize(it.location)
            val cities = addresses.mapNotNull { a -> a.cityId }
            val districts = addresses.mapNotNull { a -> a.districtId }
            val regions = addresses.mapNotNull { a -> a.regionId }


            if(cities.isNotEmpty()){
                cities.forEach { city ->
                    filterParams.add("search[city][]" to city.toString())
                }
                nbFilters++
            }

            if(districts.isNotEmpty()){
                districts.forEach { district ->
                    filterParams.add("search[district][]" to district.toString())
                }
                nbFilters++
            }

            if(regions.isNotEmpty()){
                regions.forEach { region ->
                    filterParams.add("search[region][]" to region.toString())
                }
                nbFilters++
            }


            // Categories and types are stored as JSON arrays of ints, so "[3,7]" gives
            // search[category][]=3 and search[category][]=7. The group counts once even for "[]",
            // and a string that is not such an array makes decodeFromString throw.
            it.category?.let { categoryList ->
                Json.decodeFromString(ListSerializer(Int.serializer()), categoryList).let { catList ->
                    catList.forEach { category ->
                        filterParams.add("search[category][]" to category.toString())
                    }
                }
                nbFilters++
            }
            it.type?.let { typeList ->
                Json.decodeFromString(ListSerializer(Int.serializer()), typeList).let { tList ->
                    tList.forEach { type ->
                        filterParams.add("search[type][]" to type.toString())
                    }
                }
                nbFilters++
            }
            it.area_unit?.let { areaUnit ->
                filterParams.add("search[area_unit]" to areaUnit.toString())
                nbFilters++
            }
            // Both bounds are sent once either one is non-zero, so a minimum of 50 with a maximum
            // of 0 sends area_min=50 and area_max=0.
            if (it.area_min != 0 || it.area_max != 0) {
                filterParams.add("search[area_min]" to it.area_min.toString())
                filterParams.add("search[area_max]" to it.area_max.toString())
                nbFilters++
            }
            // A type_room of 0 selects room keys and any other value selects bedroom keys. For
            // example, type_room 1 with bounds 2 and 4 sends search[bedroom_min]=2 and
            // search[bedroom_max]=4.
            val roomParam = when (it.type_room) {
                0 -> "room"
                else -> {
                    "bedroom"
                }
            }
            if (it.room_min != null && it.room_max != null) {
                nbFilters++
                filterParams.add(
                    "search[${roomParam}_min]" to it.room_min.toString()
                )
                filterParams.add(
                    "search[${roomParam}_max]" to it.room_max.toString()
                )
            } else if (it.room_min != null) {
                nbFilters++
                filterParams.add(
                    "search[room_min]" to it.room_min.toString()
                )
            } else if (it.room_max != null) {
                nbFilters++
                filterParams.add(
                    "search[room_max]" to it.room_max.toString()
                )
            }

            it.price_currency?.let { priceCurrency ->
                filterParams.add("search[price_currency]" to priceCurrency.toString())
                nbFilters++
            }
            // Same pairing as the area bounds: a single non-zero price bound still sends both
            // keys.
            if (it.price_min != 0 || it.price_max != 0) {
                filterParams.add("search[price_min]" to it.price_min.toString())
                filterParams.add("search[price_max]" to it.price_max.toString())
                nbFilters++
            }
            it.subcategory?.let { subcategory ->
                filterParams.add("search[subcategory]" to subcategory.toString())
                nbFilters++
            }
            it.subtype?.let { subtype ->
                filterParams.add("search[subtype]" to subtype.toString())
                nbFilters++
            }
            // Agreement types, tags, custom tags, services and proximities are also JSON int
            // arrays, but each element repeats the bare key without brackets, and each list counts
            // as one filter.
            it.agreement_type?.let { agreementTypeList ->
                Json.decodeFromString(
                    ListSerializer(Int.serializer()),
                    agreementTypeList
                ).let { atList ->
                    atList.forEach { agreementType ->
                        filterParams.add("search[agreement_type]" to agreementType.toString())
                    }
                }
                nbFilters++
            }
            if (it.floor_min != 0 || it.floor_max != 0) {
                filterParams.add("search[floor_min]" to it.floor_min.toString())
                filterParams.add("search[floor_max]" to it.floor_max.toString())
                nbFilters++
            }
            it.standing_id?.let { standingId ->
                filterParams.add("search[standing]" to standingId.toString())
                nbFilters++
            }
            it.condition_id?.let { conditionId ->
                filterParams.add("search[condition]" to conditionId.toString())
                nbFilters++
            }
            it.view?.let { view ->
                filterParams.add("search[view]" to view.toString())
                nbFilters++
            }
            it.view_type_id?.let { viewTypeId ->
                filterParams.add("search[view_type]" to viewTypeId.toString())
                nbFilters++
            }
            it.availability?.let { availability ->
                filterParams.add("search[availability]" to availability.toString())
                nbFilters++
            }
            it.tag?.let { tagList ->
                Json.decodeFromString(
                    ListSerializer(Int.serializer()),
                    tagList
                ).let { tList ->
                    tList.forEach { tag ->
                        filterParams.add("search[tag]" to tag.toString())
                    }
                }
                nbFilters++
            }
            it.custom_tag?.let { customTagList ->
                Json.decodeFromString(
                    ListSerializer(Int.serializer()),
                    customTagList
                ).let { ctList ->
                    ctList.forEach { customTag ->
                        filterParams.add(
                            "search[custom_tag]" to customTag.toString()
                        )
                    }
                }
                nbFilters++
            }
            it.service?.let { serviceList ->
                Json.decodeFromString(
                    ListSerializer(Int.serializer()),
                    serviceList
                ).let { sList ->
                    sList.forEach { service ->
                        filterParams.add("search[service]" to service.toString())
                    }
                }
                nbFilters++
            }
            it.proximity?.let { proximityList ->
                Json.decodeFromString(
                    ListSerializer(Int.serializer()), proximityList
                ).let { pList ->
                    pList.forEach { proximity ->
                        filterParams.add("search[proximity]" to proximity.toString())
                    }
                }
                nbFilters++
            }
            it.user?.let { user ->
                filterParams.add("search[user]" to user.toString())
                nbFilters++
            }
            it.agency?.let { agency ->
                filterParams.add("search[agency]" to agency.toString())
                nbFilters++
            }
            it.company?.let { company ->
                filterParams.add("search[company]" to company.toString())
                nbFilters++
            }

            // The date type counts as one filter. The start and end dates are added only along
            // with it, and only when they are non-empty.
            it.type_of_date?.let { typeOfDate ->
                filterParams.add("search[type_of_date]" to typeOfDate.toString())
                nbFilters++
                it.date_start?.let { dateStart ->
                    if (dateStart.isNotNullOrEmpty()) {
                        filterParams.add("search[date_start]" to dateStart)
                    }
                }
                it.date_end?.let { dateEnd ->
                    if (dateEnd.isNotNullOrEmpty()) {
                        filterParams.add("search[date_end]" to dateEnd)
                    }
                }
            }
        }

        return filterParams

    }

    /**
     * Formats the request through RequestInjector and copies the formatted fields into a list
     * item. The contact is trimmed, and the first argument takes the current counter value before
     * incrementing it.
     */
    private fun createBlocElement(
        request: Request
    ): RequestListItem {
        val formatedRequest: RequestInjector.FormattedRequest = RequestInjector.buildFormattedRequest(request)

        val currentBloc = RequestListItem(
            currentBlocId++,
            request.id,
            formatedRequest.contact.trim(),
            formatedRequest.agency,
            formatedRequest.description,
            formatedRequest.features,
            formatedRequest.price,
            formatedRequest.userName,
            formatedRequest.userDate,
            formatedRequest.crossingCntCompany,
            formatedRequest.crossingCntCompanyAll,
            formatedRequest.status,

        )

        return currentBloc
    }

    companion object {
        private const val DELAY = 1_000L

        private const val MIN_CHAR_AUTOCOMPLETE = 3

        /**
         * Public emitter shared by every controller instance. It has no replay, so an emission
         * made while no controller is collecting is not delivered later.
         */
        val mutableEditionRequestFlow = MutableSharedFlow<Boolean>()
        /**
         * Read-only view that each controller collects in init.
         */
        private val editionRequestFlow = mutableEditionRequestFlow.asSharedFlow()
    }
}
