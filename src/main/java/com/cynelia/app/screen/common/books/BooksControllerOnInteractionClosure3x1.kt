/*
 * Grows the controller's book list by one entry at its front, so every existing book moves down
 * one index.
 */
package com.cynelia.app.screen.common.books

import com.cynelia.app.models.book.BookItem
import kotlinx.coroutines.CoroutineScope

internal class BooksControllerOnInteractionClosure3x1(
    private val controller: BooksController,
) : suspend (CoroutineScope) -> Unit {

    /**
     * With books [A, B], the result is [item -1, A, B]; other state fields stay as they were.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Inserts an item with id -1 before the current books
        controller.updateState { state ->
            state.copy(
                books = listOf(BookItem(id = -1)) + state.books,
            )
        }
    }
}
