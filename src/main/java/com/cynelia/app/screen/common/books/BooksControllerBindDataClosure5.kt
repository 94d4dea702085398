/*
 * Swaps in a new book list and the controller's pagination data; the copy leaves every other state
 * field unchanged.
 */
package com.cynelia.app.screen.common.books

import com.cynelia.app.models.book.BookItem
import kotlinx.coroutines.CoroutineScope

internal class BooksControllerBindDataClosure5(
    private val controller: BooksController,
    private val newListState: List<BookItem>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This update matches BooksControllerBindDataClosure4 line for line.
        controller.updateState { state ->
            state.copy(
                books = newListState,
                pagination = controller.pagination.data,
            )
        }
    }
}
