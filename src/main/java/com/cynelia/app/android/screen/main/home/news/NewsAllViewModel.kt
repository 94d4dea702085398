/*
 * Serves the all-news screen. NewsAllController holds the tab state and events, while
 * NewsController fetches and edits the news whose cards are published on items. Both controllers
 * run in viewModelScope, so their work stops when the model is cleared. The fragment calls load
 * when the selected tab changes, and refresh or edit after a card action.
 */
package com.cynelia.app.android.screen.main.home.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.home.HomeItem
import com.cynelia.app.models.home.news.NewsAllTabItem
import com.cynelia.app.screen.main.home.news.NewsAllController
import com.cynelia.app.screen.main.home.news.NewsAllEvent
import com.cynelia.app.screen.main.home.news.NewsAllInteraction
import com.cynelia.app.screen.main.home.news.NewsAllState
import com.cynelia.app.screen.main.home.news.NewsController
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The news of the selected home scope: NewsAllController picks the tab, NewsController loads and
 * edits its news.
 */
class NewsAllViewModel : ViewModel() {

    private val controller = NewsAllController(viewModelScope)
    /**
     * Exposed to the fragment so card callbacks can toggle, type and comment on it directly.
     */
    internal val newsController = NewsController(viewModelScope, isHome = false)

    val state: StateFlow<NewsAllState> get() = controller.state
    val event: SharedFlow<NewsAllEvent> get() = controller.event

    private val mutableItems = MutableStateFlow<List<HomeItem>>(emptyList())
    /** The news cards of the selected tab. */
    val items: StateFlow<List<HomeItem>> = mutableItems.asStateFlow()

    /**
     * The coroutine of the latest load, kept so the next load can cancel it.
     */
    private var loadJob: Job? = null

    fun onInteraction(interaction: NewsAllInteraction) = controller.onInteraction(interaction)

    /** Loads the news of a tab. */
    fun load(tab: NewsAllTabItem) {
        // Cancels only the previous load's coroutine; a refresh it already started runs in its own
        // coroutine and is not part of loadJob.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(uiDispatcher) {
            // Order: first the cards from getNewsList(true), then the tab's searchFile goes to the
            // controller, then refresh rebuilds them with getNewsList(false). The cast throws
            // ClassCastException for any tab item other than News.
            mutableItems.value = newsController.getNewsList(true)
            newsController.tabClicked((tab as NewsAllTabItem.News).searchFile)
            refresh()
        }
    }

    /** Rebuilds the cards, e.g. after a comment was expanded, posted or deleted. */
    fun refresh() {
        // Each call launches a new coroutine that replaces the whole card list.
        viewModelScope.launch(uiDispatcher) { mutableItems.value = newsController.getNewsList(false) }
    }

    /** Runs a comment action, then shows the result. */
    fun edit(action: suspend (NewsController.EditionListener) -> Unit) {
        // The listener's success triggers refresh, while error does nothing, so a failed action
        // leaves the cards unchanged.
        viewModelScope.launch(uiDispatcher) {
            action(object : NewsController.EditionListener {
                override fun success() = refresh()
                override fun error() = Unit
            })
        }
    }
}
