/*
 * State reducer that sets loading to true and leaves every other field unchanged.
 */
package com.cynelia.app.screen.common.books.detail.sign

internal object BookSignControllerSaveBookClosure2x1 : (BookSignState) -> BookSignState {
    override fun invoke(state: BookSignState): BookSignState = state.copy(loading = true)
}
