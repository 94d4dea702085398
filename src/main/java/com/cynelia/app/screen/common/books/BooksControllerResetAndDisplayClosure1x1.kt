package com.cynelia.app.screen.common.books

class BooksControllerResetAndDisplayClosure1x1(private val controller: BooksController) : (BooksState) -> BooksState {
    override fun invoke(state: BooksState): BooksState {
        // Dismisses the filter and refreshes the count of active filters from the controller.
        return state.copy(filterDismissed = true, nbFilters = controller.nbFilters)
    }
}
