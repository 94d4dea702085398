/*
 * One-off events from a search tab: open an entity by its id, or scroll the list back to the top.
 */
package com.cynelia.app.screen.main.home.search.list

sealed class SearchListEvent {
    data class OpenProduct(val id: Int) : SearchListEvent()
    data class OpenContact(val id: Int) : SearchListEvent()
    data class OpenRequest(val id: Int) : SearchListEvent()
    /** A new search starts at the top of the list. */
    data object ScrollToTop : SearchListEvent()
}
