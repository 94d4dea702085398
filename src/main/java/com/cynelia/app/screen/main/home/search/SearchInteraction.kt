/*
 * User actions on the search screen: going back, changing the query text, and picking one of three
 * tabs.
 */
package com.cynelia.app.screen.main.home.search

sealed class SearchInteraction {
    data object Back : SearchInteraction()
    data class OnSearchText(val text: String) : SearchInteraction()
    data object OnTabContact : SearchInteraction()
    data object OnTabProduct : SearchInteraction()
    data object OnTabRequest : SearchInteraction()
}
