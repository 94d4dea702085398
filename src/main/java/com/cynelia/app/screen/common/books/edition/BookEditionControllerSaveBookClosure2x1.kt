/*
 * Returns a copy of the state with loading set to true and other fields kept.
 */
package com.cynelia.app.screen.common.books.edition

internal object BookEditionControllerSaveBookClosure2x1 : (BookEditionState) -> BookEditionState {
    override fun invoke(state: BookEditionState): BookEditionState {
        return state.copy(loading = true)
    }
}
