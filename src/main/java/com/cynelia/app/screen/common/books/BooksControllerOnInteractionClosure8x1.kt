package com.cynelia.app.screen.common.books

object BooksControllerOnInteractionClosure8x1 : (BooksState) -> BooksState {
    override fun invoke(state: BooksState): BooksState {
        // Marks the list as loading again; every other state field is kept.
        return state.copy(loadInProgress = true)
    }
}
