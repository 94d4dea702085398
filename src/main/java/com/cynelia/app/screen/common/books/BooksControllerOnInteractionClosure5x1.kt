/*
 * Returns a state copy whose showFilters holds the controller's open type, read at invocation
 * time.
 */
package com.cynelia.app.screen.common.books

class BooksControllerOnInteractionClosure5x1(private val controller: BooksController) : (BooksState) -> BooksState {
    override fun invoke(state: BooksState): BooksState {
        return state.copy(showFilters = controller.openType)
    }
}
