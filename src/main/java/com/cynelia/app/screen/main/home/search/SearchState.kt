/*
 * Search screen state: placeholder text, the list of tabs, and which tab is selected.
 */
package com.cynelia.app.screen.main.home.search

import com.cynelia.app.models.home.search.SearchTabItem

data class SearchState(
        val searchPlaceHolder: String,
        val currentTabItem: SearchTabItem,
        val listTabItem: List<SearchTabItem>
)
