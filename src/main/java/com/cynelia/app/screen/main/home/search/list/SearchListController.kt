/*
 * Drives one quick-search tab on the scope it is given. refresh cancels the running job, resets
 * the accumulated results, and then either shows the recently viewed entities or loads the first
 * page from the manager for the tab's type. loadNextPage appends each page to results, remaps all
 * of them to rows and reports the total. OnBottomReached asks for more pages until results reaches
 * total. job is the single handle for in-flight work, so a new search cancels the old one before
 * its pages can mix in.
 */
package com.cynelia.app.screen.main.home.search.list

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.models.home.search.SearchItem
import com.cynelia.app.models.home.search.SearchTabValue
import com.cynelia.app.models.home.search.SearchType
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.contact.visited.GetContactVisitedUseCase
import com.cynelia.app.useCases.product.visited.GetProductVisitedUseCase
import com.cynelia.app.useCases.requests.visited.GetRequestVisitedUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One tab of the quick search: with no text it lists the recently viewed items of its type,
 * otherwise the server's results for the text (an id when the text is a number), page by page.
 * Each search reports its total to tabFlow for the tab counter.
 */
class SearchListController(
    scope: CoroutineScope,
    private val type: SearchType,
    private val tabFlow: MutableSharedFlow<SearchTabValue>,
) : Controller<SearchListState, SearchListEvent, SearchListInteraction>(scope) {

    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    private val getAgencyNullableByIdUseCase = GetAgencyNullableByIdUseCase()
    /**
     * Read once at construction, so the titles and prices built here keep that language for the
     * life of the controller.
     */
    private val language = GetCurrentLanguageUseCase()().uppercase()

    /**
     * The current text; empty means recently-viewed mode, which never pages.
     */
    private var search = ""
    private var results: List<ApiEntity> = emptyList()
    /**
     * The server-side match count from the last page; it is 0 until a page arrives.
     */
    private var total = 0L
    /**
     * The latest refresh or page load; cancel and refresh stop only this job.
     */
    private var job: Job? = null

    /**
     * Runs from the constructor with an empty search, so the tab opens on the recently viewed
     * list. It must stay below the field declarations, because initializers run in textual order
     * and refresh writes those fields.
     */
    init {
        refresh(search)
    }

    /**
     * The `when` over SearchType is an expression, so adding a type without an empty label fails
     * to compile.
     */
    override suspend fun computeInitialState(): SearchListState = SearchListState(
        items = emptyList(),
        empty = getDictionaryLabelUseCase(
            when (type) {
                SearchType.PRODUCT -> Dictionary.Labels.we_couldnt_find_any_properties
                SearchType.CONTACT -> Dictionary.Labels.we_couldnt_find_any_contacts
                SearchType.REQUEST -> Dictionary.Labels.we_couldnt_find_any_requests
            }
        ),
        displayRecently = true,
        headerLabel = getDictionaryLabelUseCase(Dictionary.Labels.last_access),
    )

    /** Stops the search in progress. */
    fun cancel() {
        job?.cancel()
    }

    /**
     * Resetting results and total before launching makes every new search start at offset 0.
     */
    fun refresh(newSearch: String) {
        job?.cancel()
        search = newSearch
        results = emptyList()
        total = 0
        job = scope.launch(uiDispatcher) {
            if (search.isEmpty()) {
                // The mapping runs off the UI dispatcher, and row ids are list positions 0..n-1.
                val recent = withContext(backgroundDispatcher) { recentlyViewed().mapIndexed(::toItem) }
                updateState { it.copy(items = recent, displayRecently = true, loading = false) }
                // Recent items report 0 to the tab counter, so the counter reflects search matches
                // only.
                tabFlow.emit(SearchTabValue(type, 0))
            } else {
                // Sent before the first page loads, so the list shows the new results from the
                // top.
                sendEvent { SearchListEvent.ScrollToTop }
                loadNextPage()
            }
        }
    }

    private suspend fun loadNextPage() {
        // displayRecently turns false from the first page on, so the last-access header is hidden
        // while searching.
        updateState { it.copy(displayRecently = false, loading = true) }
        // offset is the number of results already loaded, so after two pages of 20 it is 40 with
        // limit 20. Numeric text such as 123 is sent as search[id]=123; any other text is sent as
        // search[keyword].
        val params = listOf(
            "offset" to results.size.toString(),
            "limit" to LIMIT.toString(),
            if (search.isNumeric()) "search[id]" to search else "search[keyword]" to search,
        )
        val page = withContext(backgroundDispatcher) {
            when (type) {
                SearchType.PRODUCT -> DataInjector.Manager.productManager.getProducts(params)
                SearchType.CONTACT -> DataInjector.Manager.contactManager.getContacts(params)
                SearchType.REQUEST -> DataInjector.Manager.requestManager.getRequests(params)
            }
        } as? DataListEntity
        // A response that is not a DataListEntity leaves results and total unchanged; the list is
        // still re-rendered and loading is cleared.
        if (page != null) {
            results = results + page.list
            total = page.totalItems
        }
        // The whole list is remapped, not only the new page, so every row keeps its index as id.
        val items = withContext(backgroundDispatcher) { results.mapIndexed(::toItem) }
        updateState { it.copy(items = items, loading = false) }
        tabFlow.emit(SearchTabValue(type, total.toInt()))
    }

    /**
     * Reads the locally kept lists of visited entities; refresh calls it on the background
     * dispatcher.
     */
    private fun recentlyViewed(): List<ApiEntity> = when (type) {
        SearchType.PRODUCT -> GetProductVisitedUseCase()()
        SearchType.CONTACT -> GetContactVisitedUseCase()()
        SearchType.REQUEST -> GetRequestVisitedUseCase()()
    }

    /**
     * Each row gets its list index as id and keeps the entity's own id for navigation; an
     * ApiEntity of any other kind becomes a SearchLoading row.
     */
    private fun toItem(index: Int, entity: ApiEntity): SearchItem = when (entity) {
        is Product -> SearchItem.SearchProduct(
            id = index,
            productId = entity.id,
            pictureUrl = ProductInjector.getPictureUrl(entity),
            title = ProductInjector.getTitle(entity, language),
            reference = ProductInjector.getReference(entity),
            status = ProductInjector.getStatus(entity.statusId),
            price = ProductInjector.getPrice(entity, language),
        )
        is Contact -> SearchItem.SearchContact(
            id = index,
            contactId = entity.id,
            name = ContactInjector.getContactLabelIfPro(entity),
            agency = getAgencyNullableByIdUseCase(entity.agencyId)?.name ?: "",
        )
        is Request -> RequestInjector.buildFormattedRequest(entity).let {
            SearchItem.SearchRequest(
                id = index,
                requestId = entity.id,
                contact = it.contact,
                agency = it.agency,
                description = it.description,
                features = it.features,
                price = it.price,
                userDate = it.userDate,
                crossingCntCompany = it.crossingCntCompany,
                crossingCntCompanyAll = it.crossingCntCompanyAll,
                status = it.status,
            )
        }
        else -> SearchItem.SearchLoading(index)
    }

    /**
     * Clicks on SearchLoading rows do nothing; other rows open their entity by its own id.
     */
    override fun onInteraction(interaction: SearchListInteraction) {
        when (interaction) {
            is SearchListInteraction.OnClickItem -> scope.launch(uiDispatcher) {
                when (val item = interaction.item) {
                    is SearchItem.SearchProduct -> sendEvent { SearchListEvent.OpenProduct(item.productId) }
                    is SearchItem.SearchContact -> sendEvent { SearchListEvent.OpenContact(item.contactId) }
                    is SearchItem.SearchRequest -> sendEvent { SearchListEvent.OpenRequest(item.requestId) }
                    is SearchItem.SearchLoading -> {}
                }
            }
            // The next page loads once the end of the results is reached.
            SearchListInteraction.OnBottomReached -> {
                // Pages load only in search mode, when not already loading, while fewer than total
                // results are loaded, and when no job is running. For example, with total 45 and
                // 40 loaded, one more request is made at offset 40.
                if (search.isEmpty() || state.value.loading || results.size >= total || job?.isActive == true) return
                job = scope.launch(uiDispatcher) { loadNextPage() }
            }
            SearchListInteraction.OnTopReached -> {}
        }
    }

    companion object {
        /**
         * The page size, sent as limit on every request.
         */
        private const val LIMIT = 20
    }
}
