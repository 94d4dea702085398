/*
 * State reducer that opens the sign modal by copying the controller's current bookId into
 * signModal.
 */
package com.cynelia.app.screen.common.books.detail

internal class BookIdUpdate(private val controller: BookDetailController) : (BookDetailState) -> BookDetailState {

    override fun invoke(state: BookDetailState) = state.copy(signModal = controller.bookId)
}
