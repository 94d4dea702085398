/*
 * Replaces the book list and pagination in the controller's state, leaving the loading flag and
 * the counter as they were.
 */
package com.cynelia.app.screen.common.books

import com.cynelia.app.models.book.BookItem
import kotlinx.coroutines.CoroutineScope

internal class BooksControllerBindDataClosure4(
    private val controller: BooksController,
    private val newListState: List<BookItem>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Pagination is read from the controller, not from the list given here.
        controller.updateState { state ->
            state.copy(
                books = newListState,
                pagination = controller.pagination.data,
            )
        }
    }
}
