/*
 * Drives a search screen with three result lists (products, contacts, requests) that all search
 * the same text, and keeps one counter per tab. Typed text is trimmed and debounced: a non-empty
 * change cancels pending work and, after a one-second wait, refreshes all three lists if the text
 * has at least three characters, while empty text refreshes them at once. Each list controller is
 * handed the same mutable tab flow, and every value arriving on it stores its count for its type
 * and rebuilds the tab items. Tab switches and back navigation are applied on the UI dispatcher
 * through state updates or events.
 */
package com.cynelia.app.screen.main.home.search

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.models.home.search.SearchTabItem
import com.cynelia.app.models.home.search.SearchTabValue
import com.cynelia.app.models.home.search.SearchType
import com.cynelia.app.screen.main.home.search.list.SearchListController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class SearchController internal constructor(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
) : Controller<SearchState, SearchEvent, SearchInteraction>(scope) {
    /**
     * The same mutable flow is given to all three list controllers, so values from any of them
     * reach the single collector started in init.
     */
    private val mutableTabFlow: MutableSharedFlow<SearchTabValue> = MutableSharedFlow()
    private val tabFlow: SharedFlow<SearchTabValue> = mutableTabFlow.asSharedFlow()

    val listProductController = SearchListController(scope, SearchType.PRODUCT, mutableTabFlow)
    val listContactController = SearchListController(scope, SearchType.CONTACT, mutableTabFlow)
    val listRequestController = SearchListController(scope, SearchType.REQUEST, mutableTabFlow)

    constructor(scope: CoroutineScope) : this(scope, GetDictionaryLabelUseCase())

    companion object {

        /** Wait for one second before auto-searching */
        private const val DELAY: Long = 1 * 1000L

        /** Minimal characters before auto-search is triggered */
        private const val MIN_CHAR_AUTOCOMPLETE: Int = 3
    }

    /**
     * Holds the pending debounced search so that the next text change can cancel it before
     * starting its own.
     */
    private var refreshJob: Job? = null

    /**
     * Latest count per search type, read by refreshTabs to build the tab counters.
     */
    private var hashTab: MutableMap<SearchType, Int> = emptyMap<SearchType, Int>().toMutableMap()

    init {
        // Every type starts at zero, so the tabs show an empty counter until a count arrives.
        hashTab[SearchType.PRODUCT] = 0
        hashTab[SearchType.CONTACT] = 0
        hashTab[SearchType.REQUEST] = 0

        // shareIn with SharingStarted.Eagerly starts collecting as soon as the controller is
        // built, so counts sent before anyone subscribes are not missed.
        tabFlow
            .onEach {
                hashTab[it.type] = it.nb
                refreshTabs()
            }
            .flowOn(uiDispatcher)
            .shareIn(scope, started = SharingStarted.Eagerly)
    }

    /**
     * Counters start empty, and the first tab in the list (Product) is selected.
     */
    override suspend fun computeInitialState(): SearchState {
        val listTab = listOf(
            SearchTabItem.Product(
                label = getDictionaryLabelUseCase(Dictionary.Labels.property_capitalized),
                counter = ""
            ),
            SearchTabItem.Contact(
                label = getDictionaryLabelUseCase(Dictionary.Labels.contact_capitalized),
                counter = ""
            ),
            SearchTabItem.Request(
                label = getDictionaryLabelUseCase(Dictionary.Labels.request_capitalized),
                counter = ""
            ),
        )
        return SearchState(
            searchPlaceHolder = getDictionaryLabelUseCase(Dictionary.Labels.quick_search),
            currentTabItem = listTab.first(),
            listTabItem = listTab,
        )
    }

    override fun onInteraction(interaction: SearchInteraction) {
        when (interaction) {
            SearchInteraction.Back -> scope.launch(uiDispatcher) {
                sendEvent { SearchEvent.GotoBack }
            }

            is SearchInteraction.OnSearchText -> {

                // Trimming means text such as "abc " counts as "abc" for both the change check and
                // the length check.
                val newSearch = interaction.text.trim()

                // Empty text skips the debounce and refreshes even if the current search was
                // already empty.
                if (newSearch.isEmpty()) {
                    currentSearch = newSearch
                    // We decide to refresh immediately when blank
                    scope.launch(uiDispatcher) {
                        refresh()
                    }
                    return
                }

                // Repeating the same trimmed text leaves any pending debounced search running.
                if (currentSearch == newSearch) {
                    // Nothing changed, we don't refresh
                    return
                }

                refreshJob?.cancel()
                // The list controllers' work is cancelled on every real change, even when the new
                // text is too short to trigger a refresh.
                cancelAllJobList()
                currentSearch = newSearch

                // On text change, we delay to avoid too much granular search
                refreshJob = scope.launch(backgroundDispatcher) {
                    delay(DELAY)
                    // Example: typing "ab" and then "abc" within a second cancels the first job,
                    // and only "abc" is searched, one second later. "ab" alone waits one second
                    // and then refreshes nothing, because 2 is below 3.
                    if (isActive && newSearch.length >= MIN_CHAR_AUTOCOMPLETE) {
                        refresh()
                    }
                }
            }

            SearchInteraction.OnTabContact -> {
                scope.launch(uiDispatcher) {
                    // first throws if no Contact item is in the list. computeInitialState and
                    // refreshTabs always include one.
                    updateState { state ->
                        val firstContact = state.listTabItem.first { it is SearchTabItem.Contact }
                        state.copy(currentTabItem = firstContact)
                    }
                }
            }

            SearchInteraction.OnTabRequest -> {
                scope.launch(uiDispatcher) {
                    updateState(SearchControllerOnInteractionClosure5x1)
                }
            }

            SearchInteraction.OnTabProduct -> {
                scope.launch(uiDispatcher) {
                    updateState(SearchControllerOnInteractionClosure6x1)
                }
            }
        }
    }

    /**
     * Cancels the in-flight work of all three list controllers.
     */
    private fun cancelAllJobList() {
        listProductController.cancel()
        listContactController.cancel()
        listRequestController.cancel()
    }

    //region Searching

    private var currentSearch: String = ""

    /**
     * All three lists are refreshed with the same currentSearch value.
     */
    internal fun refresh() {
        listProductController.refresh(currentSearch)
        listContactController.refresh(currentSearch)
        listRequestController.refresh(currentSearch)
    }

    //endregion

    //region Tabs counter

    private fun refreshTabs() {

        // Labels are fetched again each time, and the whole tab list is rebuilt from hashTab
        // rather than patched.
        scope.launch(uiDispatcher) {

            val listTab = listOf(
                SearchTabItem.Product(
                    label = getDictionaryLabelUseCase(Dictionary.Labels.property_capitalized),
                    counter = getLabelCounter(hashTab[SearchType.PRODUCT] ?: 0)
                ),
                SearchTabItem.Contact(
                    label = getDictionaryLabelUseCase(Dictionary.Labels.contact_capitalized),
                    counter = getLabelCounter(hashTab[SearchType.CONTACT] ?: 0)
                ),
                SearchTabItem.Request(
                    label = getDictionaryLabelUseCase(Dictionary.Labels.request_capitalized),
                    counter = getLabelCounter(hashTab[SearchType.REQUEST] ?: 0)
                ),
            )

            updateState(SearchControllerRefreshTabsClosure1x1(listTab))
        }
    }

    /**
     * A count of 0 gives an empty label, so the tab shows no number. A count of 12 gives "12".
     */
    private fun getLabelCounter(nb: Int): String {
        return if (nb == 0) "" else nb.toString()
    }

    //endregion
}
