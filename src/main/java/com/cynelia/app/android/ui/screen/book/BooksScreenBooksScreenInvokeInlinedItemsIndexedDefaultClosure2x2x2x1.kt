/*
 * Looks up books[index] and passes it, with the index, to the key builder; an index outside the
 * list throws, so the index must come from this same list.
 */
package com.cynelia.app.android.ui.screen.book

import com.cynelia.app.models.book.BookItem

/**
 * Key of the row at an index, from the key builder and the books shown.
 */
internal class BooksScreenBooksScreenInvokeInlinedItemsIndexedDefaultClosure2x2x2x1(
    private val key: (Int, BookItem) -> Any,
    private val books: List<BookItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, books[index])
}
