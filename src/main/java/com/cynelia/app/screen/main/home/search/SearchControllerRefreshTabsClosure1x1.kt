/*
 * Replaces the tab list and selects, from the new list, the first tab of the same kind as the
 * current tab.
 */
package com.cynelia.app.screen.main.home.search

import com.cynelia.app.models.home.search.SearchTabItem

internal class SearchControllerRefreshTabsClosure1x1(
        private val list: List<SearchTabItem>
) : (SearchState) -> SearchState {
    override fun invoke(state: SearchState): SearchState {
        return state.copy(
                currentTabItem = when (state.currentTabItem) {
                    is SearchTabItem.Product -> list.first { it is SearchTabItem.Product }
                    is SearchTabItem.Contact -> list.first { it is SearchTabItem.Contact }
                    is SearchTabItem.Request -> list.first { it is SearchTabItem.Request }
                },
                listTabItem = list
        )
    }
}
