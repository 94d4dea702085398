/*
 * State reducer that closes the sign modal by setting signModal to null.
 */
package com.cynelia.app.screen.common.books.detail

internal object ClearBookIdUpdate : (BookDetailState) -> BookDetailState {
    override fun invoke(state: BookDetailState) = state.copy(signModal = null)
}
