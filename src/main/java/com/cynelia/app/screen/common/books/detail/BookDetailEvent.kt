/*
 * Navigation events from the book detail screen: going back, or opening a book for edition.
 */
package com.cynelia.app.screen.common.books.detail

import com.cynelia.app.models.book.BooksOpenType

sealed class BookDetailEvent {
    data object GotoBack: BookDetailEvent()
    data class GotoEdition(val bookId: Int, val openType: BooksOpenType): BookDetailEvent()
}
