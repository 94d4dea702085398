/*
 * Grows the controller's book list by one entry at its end; each call adds another such entry,
 * since nothing removes an earlier one.
 */
package com.cynelia.app.screen.common.books

import com.cynelia.app.models.book.BookItem
import kotlinx.coroutines.CoroutineScope

internal class BooksControllerOnInteractionClosure2x1(
    private val controller: BooksController,
) : suspend (CoroutineScope) -> Unit {

    /**
     * With books [A, B], the result is [A, B, item -1].
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Appends an item with id -1 after the current books
        controller.updateState { state ->
            state.copy(
                books = state.books + BookItem(id = -1),
            )
        }
    }
}
