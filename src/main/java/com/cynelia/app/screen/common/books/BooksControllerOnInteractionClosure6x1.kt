/*
 * Returns a state copy with showFilters cleared to null, keeping every other field.
 */
package com.cynelia.app.screen.common.books

object BooksControllerOnInteractionClosure6x1 : (BooksState) -> BooksState {
    override fun invoke(state: BooksState): BooksState {
        return state.copy(showFilters = null)
    }
}
