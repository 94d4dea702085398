/*
 * Lists books of one open type, page by page, for a screen controller. Filters from BookInjector
 * become query parameters, and a change of filter, search text or edition clears the list and
 * fetches it again. Each request goes through the book manager. The property, user and agency of
 * each returned book are then fetched in batches, and the rows are built from them. Fetches run on
 * backgroundDispatcher and state changes on uiDispatcher, while refreshJob and fetchJob let a
 * newer request cancel an older one.
 */
package com.cynelia.app.screen.common.books

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.db.DbBookFilter
import com.cynelia.app.models.book.BookItem
import com.cynelia.app.models.book.BooksOpenType
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.common.pagination.Pagination
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.screen.main.products.BookInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.books.filter.GetBookFiltersUseCase
import com.cynelia.app.useCases.books.filter.ResetBookFiltersUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The secondary constructor builds default use cases, so callers only need to pass a scope and an
 * open type.
 */
class BooksController(
    scope: CoroutineScope,
    val openType: BooksOpenType,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val displayToastUseCase: DisplayToastUseCase,
    private val getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val getBookFiltersUseCase: GetBookFiltersUseCase,
) : Controller<BooksState, BooksEvent, BooksInteraction>(scope) {

    /**
     * Read once at construction and upper-cased, so every product title in the list uses the same
     * language.
     */
    private val language = getCurrentLanguageUseCase().uppercase()

    /**
     * Set only from totalItems on a first-page response, not from the number of rows shown.
     */
    internal var nbBooks = 0
    /**
     * Counts filter fields that are set, not values: a type filter of [1,3] adds two parameters
     * but counts as one.
     */
    internal var nbFilters = 0

    internal var pagination = Pagination()
    /**
     * NONE means a fresh first page, while DOWN and UP tell bindData whether to append or prepend
     * the page.
     */
    private var scrollDirection = Pagination.DIRECTION.NONE
    /**
     * Rebuilt by onFilterUpdated and added to every request after the paging parameters.
     */
    private val customParams = mutableListOf<Pair<String, String>>()
    /**
     * Always kept trimmed; an empty value means no keyword parameter is sent.
     */
    private var currentSearch = ""

    /**
     * The search job and the reset job share this field, so starting either one cancels any
     * pending run of the other.
     */
    private var refreshJob: Job? = null
    /**
     * Only refreshNewList cancels this job, so a list reset can drop a response that is still in
     * flight.
     */
    private var fetchJob: Job? = null

    //region Controller
    constructor(
        scope: CoroutineScope,
        openType: BooksOpenType
    ) : this(
        scope = scope,
        openType = openType,
        getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
        displayToastUseCase = DisplayToastUseCase(),
        getCurrentLanguageUseCase = GetCurrentLanguageUseCase(),
        getBookFiltersUseCase = GetBookFiltersUseCase()
    )

    init {
        println("controller BooksController")
        // Filters are reset for this open type before they are read, so a new screen does not
        // start with filters left by an earlier one.
        ResetBookFiltersUseCase().invoke(openType)
        // Applying the filters also calls resetAndDisplay, which starts the first fetch.
        onFilterUpdated(getBookFiltersUseCase())

        // With SharingStarted.Eagerly, collection starts in scope right away. flowOn(uiDispatcher)
        // runs onEach, and so onFilterUpdated, on the UI dispatcher.
        BookInjector.filterFlow.onEach { filters ->
            onFilterUpdated(filters)
        }.flowOn(uiDispatcher).shareIn(scope, SharingStarted.Eagerly)

        // Any emission, whatever its value, reloads the list from the first page.
        BookInjector.mutableEditionFlow.onEach {
            resetAndDisplay()
        }.flowOn(uiDispatcher).shareIn(scope, SharingStarted.Eagerly)
    }

    /**
     * The title depends on the open type. loadInProgress starts true because init has already
     * started the first fetch.
     */
    override suspend fun computeInitialState(): BooksState {
        val title = when (openType) {
            BooksOpenType.BOOKS_TRANSACTION -> getDictionaryLabelUseCase(Dictionary.Labels.transaction_book)
            BooksOpenType.BOOKS_MANAGEMENT -> getDictionaryLabelUseCase(Dictionary.Labels.management_book)
        }
        return BooksState(
            title = title,
            empty = getDictionaryLabelUseCase(Dictionary.Labels.no_results_found),
            books = emptyList(),
            loadInProgress = true,
            pagination = pagination.data,
            searchValue = "",
            searchPlaceHolder = getDictionaryLabelUseCase(Dictionary.Labels.search),
            searchParams = EditParams()
        )
    }

    override fun onInteraction(interaction: BooksInteraction) {
        if (interaction == BooksInteraction.Back) {
            scope.launch(uiDispatcher) {
                sendEvent(BooksControllerOnInteractionClosure1x1)
            }
        } else if (interaction == BooksInteraction.OnBottomReached) {
            // When pagination reports that it cannot load another page, the interaction is dropped
            // with no state change.
            if (pagination.onBottomReachedAbort()) {
                return
            }
            scope.launch(backgroundDispatcher) {
                withContext(uiDispatcher, BooksControllerOnInteractionClosure2x1(this@BooksController))
                // The direction is set before displayBooks, because getPage reads it at once when
                // choosing the page.
                scrollDirection = Pagination.DIRECTION.DOWN
                displayBooks()
            }
        } else if (interaction == BooksInteraction.OnTopReached) {
            if (pagination.onTopReachedAbort()) {
                return
            }
            scope.launch(backgroundDispatcher) {
                withContext(uiDispatcher, BooksControllerOnInteractionClosure3x1(this@BooksController))
                scrollDirection = Pagination.DIRECTION.UP
                displayBooks()
            }
        } else if (interaction is BooksInteraction.OnSearchChanged) {
            val newSearch = interaction.text.trim()
            // Repeated text, including text that differs only in surrounding spaces, starts no new
            // request.
            if (currentSearch == newSearch) {
                return
            }
            // Clearing the search reloads at once, through the same path as a refresh.
            if (newSearch.isEmpty()) {
                currentSearch = newSearch
                resetAndDisplay()
                return
            }
            // Cancelling the previous job keeps an older keyword from running after a newer one.
            refreshJob?.cancel()
            currentSearch = newSearch
            refreshJob = scope.launch(
                backgroundDispatcher,
                block = BooksControllerOnInteractionClosure4(newSearch, this)
            )
        } else if (interaction == BooksInteraction.OpenFilters) {
            scope.launch(uiDispatcher) {
                updateState(BooksControllerOnInteractionClosure5x1(this@BooksController))
            }
        } else if (interaction == BooksInteraction.FilterDismissed) {
            scope.launch(uiDispatcher) {
                updateState(BooksControllerOnInteractionClosure6x1)
            }
        } else if (interaction is BooksInteraction.OnBookAdd) {
            scope.launch(uiDispatcher) {
                sendEvent(BooksControllerOnInteractionClosure7x1(this@BooksController))
            }
        } else if (interaction == BooksInteraction.Refresh) {
            // The state update is launched, and resetAndDisplay starts without waiting for it.
            scope.launch(uiDispatcher) {
                updateState(BooksControllerOnInteractionClosure8x1)
            }
            resetAndDisplay()
        } else if (interaction is BooksInteraction.OpenDetails) {
            scope.launch(uiDispatcher) {
                sendEvent(BooksControllerOnInteractionClosure9x1(interaction, this@BooksController))
            }
        }
    }
    //endregion

    private fun onFilterUpdated(filters: DbBookFilter) {

        // The counter and parameters are rebuilt from scratch, so removing a filter also removes
        // its parameters.
        nbFilters = 0
        customParams.clear()
        // Each JSON-encoded filter field is decoded as a list of ints, and a malformed string
        // makes decodeFromString throw.
        filters.type?.let {
            nbFilters++
            kotlinx.serialization.json.Json.decodeFromString(ListSerializer(Int.serializer()), it)
                .forEach {
                    customParams.add(Pair("search[type][]", it.toString()))
                }
        } ?: run {
            // Without a type filter, the open type sets the default types: four for transaction
            // and one for management. These defaults do not add to nbFilters.
            when (openType) {
                BooksOpenType.BOOKS_TRANSACTION -> {
                    customParams.add(Pair("search[type][]", Book.BookType.TRANSACTION.id.toString()))
                    customParams.add(Pair("search[type][]", Book.BookType.SEARCH.id.toString()))
                    customParams.add(Pair("search[type][]", Book.BookType.DELEGATION.id.toString()))
                    customParams.add(Pair("search[type][]", Book.BookType.CAUTION.id.toString()))
                }

                BooksOpenType.BOOKS_MANAGEMENT -> {
                    customParams.add(Pair("search[type][]", Book.BookType.MANAGEMENT.id.toString()))
                }
            }
        }

        filters.step?.let {
            nbFilters++
            kotlinx.serialization.json.Json.decodeFromString(ListSerializer(Int.serializer()), it)
                .forEach {
                    customParams.add(Pair("search[step][]", it.toString()))
                }
        }

        filters.agreement?.let {
            nbFilters++
            kotlinx.serialization.json.Json.decodeFromString(ListSerializer(Int.serializer()), it)
                .forEach {
                    customParams.add(Pair("search[subtype][]", it.toString()))
                }
        }

        // User and agency filters are single values and add one parameter each.
        filters.user_id?.let {
            nbFilters++
            customParams.add(Pair("search[user]", it.toString()))
        }

        filters.agency_id?.let {
            nbFilters++
            customParams.add(Pair("search[agency]", it.toString()))
        }

        // Every filter change restarts from the first page.
        resetAndDisplay()
    }

    //region Method
    private fun displayBooks() {

        fetchJob = scope.launch(backgroundDispatcher) {
            // Reads scrollDirection and pagination when the job runs, so both must be set before
            // displayBooks is called.
            val page = pagination.getPage(scrollDirection)
            val bookManager = DataInjector.Manager.bookManager
            // Pages are 100 rows: page 2 gives offset 200 and limit 100, sorted by reference
            // descending.
            val defaultParams = listOf(
                Pair("offset", (100 * page).toString()),
                Pair("limit", "100"),
                Pair("order[]", "reference_desc")
            )
            // Parameter order is paging, then filters, then the optional keyword. Repeated keys
            // such as search[type][] stay as separate pairs.
            val params = defaultParams
                .plus(customParams)
                .plus(
                    if (currentSearch.isNotEmpty()) {
                        listOf(Pair("search[keyword]", currentSearch))
                    } else {
                        emptyList()
                    }
                )

            bindData(bookManager.getBooks(params))
        }
    }

    /**
     * Turns one page of books into rows, with one batch request each for products, users and
     * agencies.
     */
    private suspend fun getStateList(apiList: List<ApiEntity>): List<BookItem> {
        val books = apiList.map { candidate -> candidate as Book }

        // Books whose property has an id are collected here so all their products come from one
        // request.
        val propertyIdByBook = hashMapOf<Book, Int>()
        // A property without an id gets a draft item with id -1 and no picture or ref. Its title
        // comes from the embedded property data.
        val draftPropertyList = linkedMapOf<Book, ProductItem>()

        books.forEach { book ->
            if (book.property?.id != null) {
                propertyIdByBook[book] = book.property.id
            } else {
                book.property?.let { dataProduct ->
                    draftPropertyList[book] = ProductItem(
                        id = -1,
                        pictureUrl = "",
                        title = ProductInjector.getTitle(dataProduct.toProduct(), language),
                        ref = ""
                    )
                }
            }
        }

        val productManager = DataInjector.Manager.productManager
        // The response is cast to DataListEntity and its items to Product. Each book is then
        // matched to its product by id.
        val products = (productManager.postFetchProductsByIds(propertyIdByBook.values.toList()) as DataListEntity)
            .list.map { candidate -> candidate as Product }

        val propertyItemList = products.map { product ->
            ProductItem(
                id = product.id,
                pictureUrl = ProductInjector.getPictureUrl(product),
                title = ProductInjector.getTitle(product, language),
                ref = "#${product.id}"
            )
        }

        // A book with no property maps to null. One whose id is missing from the product response
        // also maps to null.
        val propertyByBook = linkedMapOf<Book, ProductItem?>()
        books.forEach { book ->
            val propertyItem: ProductItem? = if (book.property?.id != null) {
                propertyItemList.find { curProperty -> curProperty.id == book.property.id }
            } else if (book.property != null) {
                // Draft properties have no id: their item is found by the book.
                draftPropertyList[book]
            } else {
                null
            }
            propertyByBook[book] = propertyItem
        }

        val userManager = DataInjector.Manager.userManager
        // requireNoNulls throws if any book has a null userId, and the same holds below for
        // agencyId.
        val users = (userManager.postFetchUsersByIds(books.map { it.userId }.requireNoNulls()) as DataListEntity)
            .list.map { candidate -> candidate as User }

        val userByBook = linkedMapOf<Book, User?>()
        books.forEach { book ->
            userByBook[book] = users.find { curUser -> curUser.id == book.userId }
        }

        val agencyManager = DataInjector.Manager.agencyManager
        val agencies = (agencyManager.postFetchAgenciesByIds(books.map { it.agencyId }.requireNoNulls()) as DataListEntity)
            .list.map { candidate -> candidate as Agency }

        val agencyByBook = linkedMapOf<Book, Agency?>()
        books.forEach { book ->
            agencyByBook[book] = agencies.find { curAgency -> curAgency.id == book.agencyId }
        }


        // The result keeps the order of the input books, so the order from the server is not
        // changed.
        return books.map { book ->
            book.toBookItem(
                propertyByBook[book],
                userByBook[book],
                agencyByBook[book],
            )
        }
    }

    /**
     * Merges one page into the state according to scrollDirection. On error it shows a toast and
     * frees the page in progress.
     */
    private suspend fun bindData(
        dataEntity: DataEntity
    ) {
        // The cast comes before the error check, so every response passed here must be a
        // DataListEntity.
        val dataListEntity = dataEntity as DataListEntity
        println("booksController bindData direction: $scrollDirection list: ${dataListEntity.list.size} totalItems: ${dataListEntity.totalItems}")

        if (dataEntity.error != null) {
            displayToastUseCase(
                getDictionaryLabelUseCase(Dictionary.Labels.an_error_occurred),
                ToastGenericType.ERROR
            )
            updateState(BooksControllerBindDataClosure2)
            // The page in progress is cleared so that a later scroll can request it again.
            pagination.resetPageInProgress()

        } else {
            // Items with id -1 are left out before the rows are built.
            val listVisibleAgencies = dataListEntity.list.filter { it.id != -1 }
            val agencies = getStateList(listVisibleAgencies)

            when (scrollDirection) {
                Pagination.DIRECTION.NONE -> {
                    // Only a first-page response sets the total and the page count. For example,
                    // 250 total items give 250 / 100 = 2 through integer division.
                    nbBooks = dataListEntity.totalItems.toInt()
                    pagination.setData(nbBooks / 100)
                    withContext(uiDispatcher, BooksControllerBindDataClosure3(this, agencies))
                    ensureToBeOnTop()
                }

                Pagination.DIRECTION.DOWN -> {
                    // Scrolling down keeps the last 100 real rows and appends the new page, so 300
                    // shown rows plus a page of 100 become 200.
                    val books = (state.value.books.filter { it.id != -1 }.takeLast(100) + agencies)
                    withContext(uiDispatcher, BooksControllerBindDataClosure4(this, books))
                    pagination.resetPageInProgress()
                }

                Pagination.DIRECTION.UP -> {
                    // Scrolling up puts the new page first and keeps only the first 100 current
                    // rows, the mirror of the DOWN case.
                    val books = (agencies + state.value.books.filter { it.id != -1 }.take(100))
                    withContext(uiDispatcher, BooksControllerBindDataClosure5(this, books))
                    pagination.resetPageInProgress()
                }

                else -> {}
            }
        }
    }

    /**
     * Called only after a first-page bind, so a reset list is shown from its start.
     */
    private fun ensureToBeOnTop() {
        scope.launch(uiDispatcher) {
            sendEvent(BooksControllerEnsureToBeOnTopClosure1x1)
        }
    }

    private fun refreshNewList() {
        // Pagination and direction must be reset before displayBooks, because getPage reads them
        // right away. Any earlier fetch is cancelled so its response cannot bind over the new list.
        fetchJob?.cancel()
        pagination.resetData()
        scrollDirection = Pagination.DIRECTION.NONE
        displayBooks()
    }

    /**
     * All reloads go through this method: filter changes, edition events, refresh and clearing the
     * search.
     */
    internal fun resetAndDisplay() {
        refreshJob?.cancel()
        // The previous refreshJob was cancelled just above, so only the newest reload goes on to
        // refreshNewList.
        refreshJob = scope.launch(backgroundDispatcher) {
            // Returns before changing state if this job was cancelled before it started running.
            if (!isActive) return@launch
            updateState(BooksControllerResetAndDisplayClosure1x1(this@BooksController))
            refreshNewList()
        }
    }
    //endregion

    companion object {
        private const val MIN_CHAR_AUTOCOMPLETE = 3
        private const val DELAY = 1000L
    }
}
