/*
 * Runs the leads list screen. It turns the stored lead filters and the search box into query
 * parameters, loads leads from the lead manager in pages of 100, and builds one display bloc per
 * lead. Filter changes arrive through init and LeadInjector.filterFlow into onFilterUpdated, which
 * rebuilds filterParams and calls resetAndDisplay. That leads to refreshNewList, displayLeads and,
 * when the fetch returns, bindData. The background fetch reads the controller's mutable fields,
 * and loadGeneration lets only the newest request bind its result. createBlocElement reads
 * idProductExpand and idRequestExpand to decide which sections of a bloc are open.
 */
package com.cynelia.app.screen.common.leads

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.db.DbLeadFilters
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.extensions.toLDT
import com.cynelia.app.models.common.pagination.Pagination
import com.cynelia.app.models.leads.LeadExpandType
import com.cynelia.app.models.leads.LeadListBloc
import com.cynelia.app.models.leads.LeadListItem
import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.injectors.LeadInjector
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetSubOriginByIdUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.leads.filters.GetLeadFiltersUseCase
import com.cynelia.app.useCases.leads.filters.ResetLeadFiltersUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The primary constructor receives every use case it calls. The secondary constructor below builds
 * a default instance of each one.
 */
class LeadsController(
    scope: CoroutineScope,
    internal val openType: LeadOpenType,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getSubOriginByIdUseCase: GetSubOriginByIdUseCase,
    private val getContactNullableByIdUseCase: GetContactNullableByIdUseCase,
    private val getProductNullableByIdUseCase: GetProductNullableByIdUseCase,
    private val  resetLeadFiltersUseCase: ResetLeadFiltersUseCase,
    private val  getLeadFiltersUseCase: GetLeadFiltersUseCase
):
    Controller<LeadsState, LeadsEvent, LeadsInteraction>(scope = scope) {

    companion object {
        private const val DELAY = 1000L

        /**
         * The minimum number of characters for autocomplete
         */
        private const val MIN_CHAR_AUTOCOMPLETE = 3
    }

    /**
     * Counts filter groups, not values: a steps list holding three ids adds one here but three
     * query pairs. onFilterUpdated recomputes it from zero.
     */
    internal var nbFilters = 0
    /**
     * Holds the server total from the last unscrolled load (DIRECTION.NONE). The page count
     * derives from it by integer division, so 250 leads give 250 / 100 = 2.
     */
    internal var nbLeads = 0
    /**
     * Holds the pending search or reset job. Each new search or reset cancels it before launching
     * the next one.
     */
    private var refreshJob: Job? = null
    /**
     * displayLeads increments this before each fetch. A response binds only if no later fetch has
     * started, so a slow older response cannot overwrite newer results.
     */
    private var loadGeneration = 0

    /**
     * Set before each displayLeads call. bindData reads it when the response arrives to choose
     * between replacing the list, appending or prepending.
     */
    private var scrollDirection: Pagination.DIRECTION = Pagination.DIRECTION.NONE

    /**
     * Query pairs built from the stored filters. Keys take the form "search[...]", and list
     * filters repeat one key with a "[]" suffix.
     */
    private var filterParams: MutableList<Pair<String, String>> = mutableListOf()
    /**
     * Trimmed search text. An empty value means no keyword or id search is sent.
     */
    private var currentSearch: String = ""


    internal var pagination: Pagination = Pagination()
    /**
     * Read once, at construction, in upper case. It is passed to the product title and price
     * helpers.
     */
    private val language = GetCurrentLanguageUseCase().invoke().uppercase()
    /**
     * A NONE load replaces this list. A scrolled page is merged in front of it, and distinctBy
     * keeps the first occurrence, so a newly fetched copy of a lead wins over an older one.
     */
    private var currentListLead = listOf<Lead>()

    /**
     * -1 means no bloc has that section open. getListItems compares each lead id with these
     * values.
     */
    internal var idProductExpand: Int = -1
    internal var idRequestExpand: Int = -1

    constructor(scope: CoroutineScope, openType: LeadOpenType):
        this(
            scope = scope,
            openType = openType,
            getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
            getSubOriginByIdUseCase = GetSubOriginByIdUseCase(),
            getContactNullableByIdUseCase = GetContactNullableByIdUseCase(),
            getProductNullableByIdUseCase = GetProductNullableByIdUseCase(),
            resetLeadFiltersUseCase = ResetLeadFiltersUseCase(),
            getLeadFiltersUseCase = GetLeadFiltersUseCase()
        )

    /**
     * The order matters. Stored filters for this openType are reset first, then the current
     * filters are applied at once, and only then does the flow subscription start.
     */
    init {
        resetLeadFiltersUseCase(openType)
        // Fills filterParams before the first load. onFilterUpdated also calls resetAndDisplay, so
        // this triggers the first fetch.
        onFilterUpdated(getLeadFiltersUseCase())

        // shareIn with SharingStarted.Eagerly starts collecting immediately in the controller's
        // scope. Without a terminal step like this, the onEach callback would never run on this
        // cold flow.
        LeadInjector.filterFlow
            .onEach { dbLeadFilters -> onFilterUpdated(dbLeadFilters) }
            .flowOn(uiDispatcher)
            .shareIn(scope, SharingStarted.Eagerly)
    }

    /**
     * Items start empty and the counter blank. They fill in only when the first fetch reaches
     * bindData.
     */
    override suspend fun computeInitialState(): LeadsState {
        return LeadsState(
            screenLabel = getDictionaryLabelUseCase(Dictionary.Labels.leads),
            counter = "",
            searchPlaceHolder = getDictionaryLabelUseCase(Dictionary.Labels.search),
            items = listOf(),
            empty = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_leads),
            pagination = pagination.data
        )
    }

    /**
     * Navigation and panel interactions post to uiDispatcher. Loading interactions start their
     * work on backgroundDispatcher.
     */
    override fun onInteraction(interaction: LeadsInteraction) {
        when(interaction) {
            LeadsInteraction.GotoAdd -> scope.launch(uiDispatcher) {
                sendEvent(LeadsControllerOnInteractionClosure1x1)
            }

            LeadsInteraction.GotoBack -> scope.launch(uiDispatcher) {
                sendEvent(LeadsControllerOnInteractionClosure2x1)
            }

            LeadsInteraction.DisplayFilters -> scope.launch(uiDispatcher) {
                updateState(LeadsControllerOnInteractionClosure3x1(this@LeadsController))
            }

            LeadsInteraction.OnLeadFilterDismissed -> scope.launch(uiDispatcher) {
                updateState(LeadsControllerOnInteractionClosure4x1)
            }

            is LeadsInteraction.ToggleExpand -> scope.launch(
                uiDispatcher,
                block = LeadsControllerOnInteractionClosure5(interaction, this)
            )

            is LeadsInteraction.OpenProduct -> scope.launch(uiDispatcher) {
                sendEvent(LeadsControllerOnInteractionClosure6x1(interaction))
            }

            is LeadsInteraction.OpenRequest -> scope.launch(uiDispatcher) {
                sendEvent(LeadsControllerOnInteractionClosure7x1(interaction))
            }

            is LeadsInteraction.GotoDetails -> scope.launch(uiDispatcher) {
                sendEvent(LeadsControllerOnInteractionClosure8x1(interaction))
            }

            is LeadsInteraction.OnSearchText -> {
                // Trimming before the comparison means "abc " after "abc" is treated as no change
                // and triggers nothing.
                val search = interaction.text.trim().toString()
                if (currentSearch == search) return

                // Clearing the box reloads at once through resetAndDisplay, which also cancels any
                // pending search job.
                if (search.isEmpty()) {
                    currentSearch = search
                    resetAndDisplay()
                    return
                }

                // Cancelling first leaves only the job for the latest text alive when the user
                // types quickly. The new job is given the trimmed text.
                refreshJob?.cancel()
                currentSearch = search
                refreshJob = scope.launch(
                    backgroundDispatcher,
                    block = LeadsControllerOnInteractionClosure9(search, this)
                )
            }

            LeadsInteraction.OnTopReached -> {
                // Returns without loading when pagination refuses the upward page.
                if (pagination.onTopReachedAbort()) return
                scope.launch(backgroundDispatcher) {
                    // The UI-context step completes before the direction is set and the load
                    // starts.
                    withContext(uiDispatcher, LeadsControllerOnInteractionClosure10x1(this@LeadsController))
                    scrollDirection = Pagination.DIRECTION.UP
                    displayLeads()
                }
            }

            LeadsInteraction.OnBottomReached -> {
                if (pagination.onBottomReachedAbort()) return
                scope.launch(backgroundDispatcher) {
                    withContext(uiDispatcher, LeadsControllerOnInteractionClosure11x1(this@LeadsController))
                    scrollDirection = Pagination.DIRECTION.DOWN
                    displayLeads()
                }
            }

            // When pagination reports it needs a reset, the list reloads from the first page.
            // Otherwise only the scroll-to-top event is sent.
            LeadsInteraction.ScrollToTop -> {
                if (pagination.needReset()) {
                    resetAndDisplay()
                } else {
                    ensureToBeOnTop()
                }
            }

            LeadsInteraction.Refresh -> {
                // Returns when canDoPTR refuses. Otherwise cached product entities are cleared
                // before the list reloads from the start.
                if (!canDoPTR()) return

                DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.PRODUCT)
                resetAndDisplay()
            }
        }
    }

    /**
     * With null filters, filterParams stays empty and nbFilters stays 0, but the list still
     * reloads.
     */
    private fun onFilterUpdated(filters: DbLeadFilters?) {
        nbFilters = 0
        filterParams.clear()
        if(filters != null) {
            addFilterList(filters.steps, "search[step]")
            addFilterList(filters.type, "search[type]")

            if(filters.agency !=  null) {
                nbFilters++
                filterParams.add("search[agency]" to  filters.agency.toString())
            }

            if(filters.user !=  null) {
                nbFilters++
                filterParams.add("search[user]" to  filters.user.toString())
            }

            if(filters.company !=  null) {
                nbFilters++
                filterParams.add("search[company]" to  filters.company.toString())
            }

            if(filters.origin !=  null) {
                nbFilters++
                filterParams.add("search[origin]" to  filters.origin.toString())
            }

            if(filters.sub_origin !=  null) {
                nbFilters++
                filterParams.add("search[suborigin]" to  filters.sub_origin.toString())
            }

            // The two dates count as a single filter. Either bound can be sent without the other.
            if (filters.dateStart.isNotEmpty() || filters.dateEnd.isNotEmpty()) {
                nbFilters++
                if (filters.dateStart.isNotEmpty()) {
                    filterParams.add("search[received_start]" to filters.dateStart)
                }
                if (filters.dateEnd.isNotEmpty()) {
                    filterParams.add("search[received_end]" to filters.dateEnd)
                }
            }

            addFilterList(filters.categories, "search[category]")
        }
        resetAndDisplay()
    }

    /**
     * field is JSON text for an array of ints. For example, "[2,5]" with "search[step]" adds
     * search[step][]=2 and search[step][]=5 and counts one filter. A null or empty string is
     * skipped, and text that is not an int array makes decodeFromString throw.
     */
    private fun addFilterList(field: String?, fieldName: String) {
        if (field.isNotNullOrEmpty()) {
            nbFilters++
            val list = Json.decodeFromString(ListSerializer(Int.serializer()), field!!)
            list.forEach {
                filterParams.add("$fieldName[]" to it.toString())
            }
        }
    }

    /**
     * Builds the parameters as paging first, then filters, then search. The offset is the page for
     * the current direction times 100, so page 3 requests offset 300 with limit 100.
     */
    private fun displayLeads() {
        val params = mutableListOf(
            "offset" to  (pagination.getPage(scrollDirection) * 100).toString(),
            "limit" to "100"
        )
        if (filterParams.isNotEmpty()) {
            params.addAll(filterParams)
        }
        // Both search kinds add order[]=keyword. All-digit text is sent as search[id] and anything
        // else as search[keyword].
        if (currentSearch.isNotNullOrEmpty()) {
            params.add("order[]" to  "keyword")
            if (currentSearch.isNumeric()) {
                params.add("search[id]" to  currentSearch)
            }
            else {
                params.add("search[keyword]" to  currentSearch)
            }
        }

        val generation = ++loadGeneration
        scope.launch(backgroundDispatcher) {
            // Passes a copy of params, so later edits to the local list cannot reach the request.
            val entity = DataInjector.Manager.leadManager.getLeads(params.toList())

            if (generation == loadGeneration) {
                bindData(entity)
            }
        }
    }

    private fun ensureToBeOnTop() {
        scope.launch(uiDispatcher) {
            sendEvent(LeadsControllerEnsureToBeOnTopClosure1x1)
        }
    }

    private fun resetAndDisplay() {
        refreshJob?.cancel()
        refreshJob = scope.launch(backgroundDispatcher) {
            if (!isActive) return@launch
            updateState(LeadsControllerResetAndDisplayClosure1x1(this@LeadsController))
            refreshNewList()
        }
    }

    /**
     * The cast throws if the manager returns anything other than a DataListEntity. Entries with id
     * -1 are dropped before mapping to leads.
     */
    private suspend fun bindData(dataEntity: DataEntity) {
        val listEntity = dataEntity as DataListEntity
        val direction = scrollDirection
        println("leadsController bindData direction: $direction list: ${listEntity.list.size} totalItems: ${listEntity.totalItems}")
        val leadList = listEntity.list.filter { it.id != -1 }.map { it as Lead }
        currentListLead = if (direction == Pagination.DIRECTION.NONE) leadList else (leadList + currentListLead).distinctBy { it.id }
        val lst = leadList.map { lead -> createBlocElement(lead) }

        when (direction) {
            Pagination.DIRECTION.NONE -> {
                // A NONE load sets the total and page count, replaces all items, and then asks the
                // screen to scroll to the top.
                nbLeads = listEntity.totalItems.toInt()
                pagination.setData(nbLeads / 100)
                withContext(uiDispatcher, LeadsControllerBindDataClosure4(this, lst))
                ensureToBeOnTop()
            }

            Pagination.DIRECTION.DOWN -> {
                // Keeps the last 100 real items and appends the new page, so at most 200 blocs
                // stay on screen. For example, 200 shown plus 100 new gives 100 + 100.
                val resume = state.value.items.filter { it.id != -1 }.takeLast(100) + lst
                withContext(uiDispatcher, LeadsControllerBindDataClosure5(this, resume))
                // Called only after the UI update, which frees pagination to accept the next
                // scroll request.
                pagination.resetPageInProgress()
            }

            Pagination.DIRECTION.UP -> {
                // The mirror of the DOWN case: the new page goes in front of the first 100 items
                // already shown.
                val resume = lst + state.value.items.filter { it.id != -1 }.take(100)
                withContext(uiDispatcher, LeadsControllerBindDataClosure6(this, resume))
                pagination.resetPageInProgress()
            }

        }
    }

    /**
     * Returns pagination to its starting data and clears the direction, so the next bindData
     * treats the response as a full replacement.
     */
    internal fun refreshNewList() {
        pagination.resetData()
        scrollDirection = Pagination.DIRECTION.NONE
        displayLeads()
    }

    /**
     * Rebuilds one bloc from the stored lead and puts it back at the same index. The new bloc then
     * reflects the current idProductExpand and idRequestExpand values.
     */
    internal suspend fun toggleExpand(leadId: Int) {
        val index = state.value.items.indexOfFirst { it.id == leadId }
        val list = state.value.items.toMutableList()
        // Assumes the lead is both on screen and in currentListLead; otherwise indexOfFirst gives
        // -1 and removeAt throws. currentListLead holds every page fetched since the last reset.
        list.removeAt(index)
        val lead = currentListLead.first { it.id == leadId }
        val element = createBlocElement(lead)
        list.add(index, element)

        updateState(LeadsControllerToggleExpandClosure2(list))
    }

    /**
     * Null or empty input gives "". Otherwise the timestamp is parsed and shown as two-digit
     * day/month/year, the literal "à", then hour:minute.
     */
    private fun formatDate(dat: String?): String {
        return if(!dat.isNullOrEmpty()) {
            val ldt = dat.toLDT()
            ldt.format("dd/MM/yy à HH:mm")
        } else ""
    }

    private suspend fun createBlocElement(lead: Lead): LeadListBloc {
        // A lead at step 4 is shown as closed.
        val closed = lead.stepId == 4
        return LeadListBloc(
            id = lead.id,
            isClosed = closed,
            list = getListItems(lead)
        )
    }

    /**
     * Builds the sections in a fixed order, each followed by a SpaceItem. A section whose data is
     * missing is left out entirely.
     */
    private suspend fun getListItems(lead: Lead): List<LeadListItem> {
        val contact = getContactNullableByIdUseCase(lead.contactId)
        val product = getProductNullableByIdUseCase(lead.propertyId)

        // Step and type labels come from the dictionary by group and id. A null id gives an empty
        // label.
        val status = if(lead.stepId != null) getDictionaryLabelUseCase("lead_step", lead.stepId) else ""
        val type = if(lead.typeId != null) getDictionaryLabelUseCase("lead_type", lead.typeId) else ""
        val items1 = listOf(
            LeadListItem.StepTypeItem(
                stepLabel = status,
                typeLabel = type
            ),
            LeadListItem.SpaceItem()
        ).asSequence()

        val items2 =
            if(lead.originId != null || lead.provider != null) {
                val origin = if(lead.originId != null) getDictionaryLabelUseCase("referral", lead.originId) else ""
                // subOriginId takes precedence. The provider name is used only when no subOriginId
                // is set.
                val subOriginLabel =
                    if (lead.subOriginId != null) {
                        val subOrigin = getSubOriginByIdUseCase(lead.subOriginId)

                        subOrigin?.name ?: ""
                    } else if (lead.provider != null) {
                        lead.provider?.name ?: ""
                    } else ""
                // With origin "A" and sub-origin "B", this gives "A - B". When either is empty,
                // the other appears alone.
                val subOrigin = if(origin != "" && subOriginLabel != "") "$origin - $subOriginLabel" else "$origin$subOriginLabel"
                val language = lead.customer?.language?.uppercase() ?: ""
                listOf(
                    LeadListItem.OriginLanguageItem(
                        originLabel = subOrigin,
                        languageLabel = language
                    ),
                    LeadListItem.SpaceItem()
                )
            } else listOf()


        val date = if(lead.receivedAt == null) listOf() else listOf(
            LeadListItem.DateItem(
                label = formatDate(lead.receivedAt)
            ),
            LeadListItem.SpaceItem()
        )

        // The contact record's names win if either of them is non-empty. Otherwise the names come
        // from lead.customer. contactId is -1 when there is no contact record.
        val items3 = if(lead.customer == null && contact == null) listOf() else {
            val (firstname, lastname) =
                if (contact?.firstName.isNotNullOrEmpty() || contact?.lastName.isNotNullOrEmpty()) {
                    (contact?.firstName ?: "") to (contact?.lastName ?: "")
                } else {
                    (lead.customer?.firstname ?: "") to (lead.customer?.lastname ?: "")
                }
            if (firstname.isEmpty() && lastname.isEmpty()) {
                listOf()
            } else {
                val id = contact?.id ?: -1
                listOf(
                    LeadListItem.ContactItem(
                        contactId = id,
                        label = "$firstname $lastname"
                    ),
                    LeadListItem.SpaceItem(),
                )
            }
        }
        // The product header is always present when a product exists. Its detail item is added
        // only when this lead's id equals idProductExpand.
        val items4 = if(product != null) {
            val expand = lead.id == idProductExpand
            listOf(
                LeadListItem.ExpandItem(
                    type = LeadExpandType.PRODUCT,
                    picture = ProductInjector.getPictureUrl(product),
                    label = "1 ${getDictionaryLabelUseCase(Dictionary.Labels.property_capitalized)}",
                    isOpen = expand
                )
            ) + if(expand) listOf(LeadListItem.ProductItem(
                productId = product.id,
                picture = ProductInjector.getPictureUrl(product),
                label = ProductInjector.getTitle(product, language = language),
                ref = ProductInjector.getReference(product),
                price = ProductInjector.getPrice(product, language = language),
                step = getDictionaryLabelUseCase("property_step", (product.stepId ?: -1))
            )) else listOf()
        } else listOf()
        val items5=
            if(lead.requestId != null) {
                val requestId = lead.requestId!!
                val expand = lead.id == idRequestExpand
                listOf(
                    LeadListItem.ExpandItem(
                        type = LeadExpandType.REQUEST,
                        label = "1 ${getDictionaryLabelUseCase(Dictionary.Labels.request_capitalized)}",
                        isOpen = expand
                    )
                ) + if(expand) {
                    // The request is fetched only while expanded, and again each time the bloc is
                    // rebuilt. An error leaves just the header.
                    val entity = DataInjector.Manager.requestManager.getRequestById(requestId)
                    if(entity.error != null) listOf() else {
                        val request = (entity as DataOneEntity).entity as Request

                        val formatted = RequestInjector.buildFormattedRequest(request)
                        listOf(
                            LeadListItem.RequestItem(
                                requestId = requestId,
                                label = formatted.description,
                                priceLabel = formatted.price,
                                userName = formatted.userName,
                                userDate = formatted.userDate,
                                crossingCntCompany = formatted.crossingCntCompany,
                                crossingCntCompanyAll = formatted.crossingCntCompanyAll,
                                status = formatted.status,
                            )
                        )
                    }
                } else listOf()
            } else listOf()

        // Joins the sections in display order: step/type, origin, date, contact, product, request.
        return (items1 + items2 + date + items3 + items4 + items5).toList()
    }
}
