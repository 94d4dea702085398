package com.cynelia.app.screen.main.home.search.list

import com.cynelia.app.models.home.search.SearchItem

/**
 * One quick-search tab: the results (or, with no search, the recently viewed items under
 * headerLabel) and the text shown when there are none.
 */
data class SearchListState(
    val items: List<SearchItem>,
    val empty: String,
    val displayRecently: Boolean,
    val headerLabel: String?,
    val loading: Boolean = false,
)
