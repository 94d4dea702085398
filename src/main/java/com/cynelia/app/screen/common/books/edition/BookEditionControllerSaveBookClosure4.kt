/*
 * Clears the loading flag through the controller's updateState, copying the current state with
 * loading false and all other fields kept.
 */
package com.cynelia.app.screen.common.books.edition

import kotlinx.coroutines.CoroutineScope

internal class BookEditionControllerSaveBookClosure4(
    private val controller: BookEditionController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState {
            it.copy(
                loading = false,
            )
        }
    }
}
