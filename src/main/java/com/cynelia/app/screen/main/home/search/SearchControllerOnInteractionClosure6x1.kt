/*
 * Makes the first Product tab in the state's tab list the current tab.
 */
package com.cynelia.app.screen.main.home.search

import com.cynelia.app.models.home.search.SearchTabItem

internal object SearchControllerOnInteractionClosure6x1 : (SearchState) -> SearchState {
    override fun invoke(state: SearchState): SearchState {
        // Throws if the list holds no Product tab.
        val homeTabItem = state.listTabItem.first { it is SearchTabItem.Product }
        return state.copy(currentTabItem = homeTabItem)
    }
}
