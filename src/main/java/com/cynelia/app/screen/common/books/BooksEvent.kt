/*
 * Defines the events the books screen can emit: scroll to top, go back, open a new book, or open a
 * book's details.
 */
package com.cynelia.app.screen.common.books

import com.cynelia.app.models.book.BooksOpenType

sealed class BooksEvent {
    data object ScrollToTop: BooksEvent()
    data object Back: BooksEvent()
    data class NewBook (val openType: BooksOpenType): BooksEvent()
    data class GotoDetails(val id: Int, val openType: BooksOpenType): BooksEvent()
}
