/*
 * Makes the first Request tab in the state's tab list the current tab.
 */
package com.cynelia.app.screen.main.home.search

import com.cynelia.app.models.home.search.SearchTabItem

internal object SearchControllerOnInteractionClosure5x1 : (SearchState) -> SearchState {
    override fun invoke(state: SearchState): SearchState {
        // Throws if the list holds no Request tab.
        val homeTabItem = state.listTabItem.first { it is SearchTabItem.Request }
        return state.copy(currentTabItem = homeTabItem)
    }
}
