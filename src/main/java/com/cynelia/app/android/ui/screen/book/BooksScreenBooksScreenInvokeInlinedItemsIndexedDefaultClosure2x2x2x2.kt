/*
 * Returns null for every index, so all book rows share one content type and can reuse each other's
 * compositions.
 */
package com.cynelia.app.android.ui.screen.book

import com.cynelia.app.models.book.BookItem

/**
 * Content type of a book row: every row is a book card, so none is given.
 */
internal class BooksScreenBooksScreenInvokeInlinedItemsIndexedDefaultClosure2x2x2x2(
    private val books: List<BookItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
