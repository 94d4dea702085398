/*
 * Example: with the first visible index 40 and 12 books, 40 >= 12, so the list jumps to item 0
 * with no animation; with 50 books it stays where it is.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.compose.foundation.lazy.LazyListState
import com.cynelia.app.screen.common.books.BooksState
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the number of books changes: a list now shorter than the scroll position (a new
 * search or filter) is shown from its top.
 */
internal class BooksScreenBooksScreenClosure2x1(
    private val state: BooksState,
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (listState.firstVisibleItemIndex >= state.books.size) {
            listState.scrollToItem(0)
        }
    }
}
