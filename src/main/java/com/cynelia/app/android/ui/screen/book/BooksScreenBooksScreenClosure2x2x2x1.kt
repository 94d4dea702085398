/*
 * Ignores the index, so the key depends on the book id alone; lazy-list keys must be unique, so
 * books need distinct ids.
 */
package com.cynelia.app.android.ui.screen.book

import com.cynelia.app.models.book.BookItem

/**
 * Key of a book row: the book id, so rows keep their place when a page is added before them.
 */
internal object BooksScreenBooksScreenClosure2x2x2x1 : (Int, BookItem) -> Any {
    override fun invoke(index: Int, book: BookItem): Any = book.id
}
