/*
 * Drives a tabbed news screen. computeInitialState builds one tab item per home tab and selects
 * the one matching the current home tab. onInteraction then switches the selected tab by index or
 * emits a back event. Both run on uiDispatcher through the base Controller's scope.
 */
package com.cynelia.app.screen.main.home.news

import com.cynelia.app.models.home.news.NewsAllTabItem
import com.cynelia.app.screen.main.home.HomeInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NewsAllController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
) : Controller<NewsAllState, NewsAllEvent, NewsAllInteraction>(scope) {

    /**
     * Convenience constructor that builds its own label use case, so callers only need a scope.
     */
    constructor(scope: CoroutineScope) : this(scope, GetDictionaryLabelUseCase())

    override suspend fun computeInitialState(): NewsAllState {
        val list = HomeInjector.listHomeTabs
        // Tab items keep the home-tab order, so an index into listHomeTabs is also an index into
        // listTabItem.
        val listTabItem = list.map { NewsAllTabItem.News(it.name, it.type, it.searchFile) }
        // Precondition: currentTabHome must be in listHomeTabs. Otherwise indexOf returns -1 and
        // listTabItem[-1] throws.
        val currentIndex = list.indexOf(HomeInjector.currentTabHome)
        return NewsAllState(
            title = getDictionaryLabelUseCase(Dictionary.Labels.news),
            currentTabItem = listTabItem[currentIndex],
            listTabItem = listTabItem,
        )
    }

    override fun onInteraction(interaction: NewsAllInteraction) {
        when (interaction) {
            is NewsAllInteraction.OnTabNews -> scope.launch(uiDispatcher) {
                // Only the selection changes here, and listTabItem stays fixed. The index must be
                // in range, or the lookup throws.
                updateState { state -> state.copy(currentTabItem = state.listTabItem[interaction.index]) }
            }

            NewsAllInteraction.Back -> scope.launch(uiDispatcher) {
                sendEvent { NewsAllEvent.GoBack }
            }
        }
    }
}
