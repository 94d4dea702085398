package com.cynelia.app.screen.common.books

class BooksControllerResetAndDisplayClosure1x1(private val controller: BooksController) : (BooksState) -> BooksState {
    override fun invoke(state: BooksState): BooksState {
        // Marks the list as loading and refreshes the count of active filters from the controller.
        return state.copy(loadInProgress = true, nbFilters = controller.nbFilters)
    }
}
