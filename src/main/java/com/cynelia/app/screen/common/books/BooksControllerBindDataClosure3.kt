/*
 * Applies freshly bound data to the controller's state in one copy: it clears the loading flag and
 * sets the counter, the book list and the pagination together.
 */
package com.cynelia.app.screen.common.books

import com.cynelia.app.models.book.BookItem
import com.cynelia.app.screen.ApplicationInjector
import kotlinx.coroutines.CoroutineScope

internal class BooksControllerBindDataClosure3(
    private val controller: BooksController,
    private val updatedStateList: List<BookItem>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The counter is built from the controller's book count, while the books come from the
        // list passed in at construction.
        controller.updateState { state ->
            state.copy(
                loadInProgress = false,
                counter =
                    ApplicationInjector.getCounter(
                        nb = controller.nbBooks,
                    ),
                books = updatedStateList,
                pagination = controller.pagination.data,
            )
        }
    }
}
