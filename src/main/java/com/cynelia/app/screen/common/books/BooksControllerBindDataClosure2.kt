/*
 * Returns a copy of the given books state with the loading flag cleared.
 */
package com.cynelia.app.screen.common.books

internal object BooksControllerBindDataClosure2 : (BooksState) -> BooksState {

    override fun invoke(state: BooksState): BooksState =
        state.copy(
            loadInProgress = false,
        )
}
