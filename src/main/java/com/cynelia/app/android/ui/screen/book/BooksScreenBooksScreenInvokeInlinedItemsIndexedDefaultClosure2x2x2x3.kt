/*
 * Renders books[index] as a BookItemView inset by spaceM on both sides. The interaction handler is
 * passed straight through as its click callback, so whatever BookItemView reports reaches the
 * screen unchanged. The index must be valid in the same books list that the key lambda reads, or
 * books[index] throws.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.models.book.BookItem
import com.cynelia.app.screen.common.books.BooksInteraction

/**
 * The card of the book at an index.
 */
internal class BooksScreenBooksScreenInvokeInlinedItemsIndexedDefaultClosure2x2x2x3(
    private val books: List<BookItem>,
    private val onInteraction: (BooksInteraction) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        BookItemView(
            modifier = Modifier.padding(horizontal = spaceM),
            bookItem = books[index],
            onClick = onInteraction,
        )
    }
}
