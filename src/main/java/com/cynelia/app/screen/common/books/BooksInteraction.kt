/*
 * Lists the user actions on the books screen: back, adding a book, opening or dismissing filters,
 * reaching the top or bottom, refreshing, opening details and changing search text.
 */
package com.cynelia.app.screen.common.books

sealed class BooksInteraction {

    data object Back: BooksInteraction()
    data object OnBookAdd: BooksInteraction()
    data object OpenFilters: BooksInteraction()
    data object FilterDismissed: BooksInteraction()
    data object OnTopReached: BooksInteraction()
    data object OnBottomReached: BooksInteraction()
    data object Refresh: BooksInteraction()
    data class OpenDetails(val id: Int): BooksInteraction()
    data class OnSearchChanged(val text: String): BooksInteraction()

}
