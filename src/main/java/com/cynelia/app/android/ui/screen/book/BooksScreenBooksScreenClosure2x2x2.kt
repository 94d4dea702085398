/*
 * Fills a lazy list with one row per book in the current state, then adds a single fixed item
 * after them. Each row gets the book list and the interaction callback, so taps inside a row can
 * reach the caller.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.compose.foundation.lazy.LazyListScope

import com.cynelia.app.models.book.BookItem
import com.cynelia.app.screen.common.books.BooksInteraction
import com.cynelia.app.screen.common.books.BooksState

internal class BooksScreenBooksScreenClosure2x2x2(
    private val state: BooksState,
    private val onInteraction: (BooksInteraction) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // The list is read once here, so the count, key, content type and row content all
            // index the same books. An empty list yields only the trailing item.
            val books = state.books
            // Builds the item key from its index and book
            val function: (Int, BookItem) -> Any = BooksScreenBooksScreenClosure2x2x2x1
            items(
                count = books.size,
                key = BooksScreenBooksScreenInvokeInlinedItemsIndexedDefaultClosure2x2x2x1(function, books),
                contentType = BooksScreenBooksScreenInvokeInlinedItemsIndexedDefaultClosure2x2x2x2(books),
                itemContent = { BooksScreenBooksScreenInvokeInlinedItemsIndexedDefaultClosure2x2x2x3(books, onInteraction)(this, it) },
            )
            // This item is added after the book rows, so it comes last even when there are no
            // books.
            item(content = ComposableSingletonsBooksScreenKt.lambda_2)
        }
    }
}
