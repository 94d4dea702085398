/*
 * Suspend step that clears the loading flag through updateState, undoing the true value the
 * SaveBookClosure2x1 reducer sets.
 */
package com.cynelia.app.screen.common.books.detail.sign

import kotlinx.coroutines.CoroutineScope

internal class BookSignControllerSaveBookClosure4(
    private val controller: BookSignController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState {  state ->
            state.copy(loading = false)
        }
    }
}
