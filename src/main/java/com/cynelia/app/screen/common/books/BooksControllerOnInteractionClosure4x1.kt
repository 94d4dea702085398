/*
 * Marks the controller's books state as loading by setting the loading flag, changing no other
 * field.
 */
package com.cynelia.app.screen.common.books

import kotlinx.coroutines.CoroutineScope

internal class BooksControllerOnInteractionClosure4x1(
    private val controller: BooksController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // BooksControllerBindDataClosure2 and BooksControllerBindDataClosure3 set this flag back
        // to false.
        controller.updateState { state ->
            state.copy(
                loadInProgress = true,
            )
        }
    }
}
