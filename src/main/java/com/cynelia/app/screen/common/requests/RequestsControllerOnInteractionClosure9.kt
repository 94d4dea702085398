/*
 * Waits one second, then, if the scope is still active and the keyword has at least three
 * characters, applies a fixed state update on the UI dispatcher and refreshes the list.
 */
package com.cynelia.app.screen.common.requests

import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class RequestsControllerOnInteractionClosure9(
    private val keyword: String,
    private val controller: RequestsController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Debounce the search input before refreshing the list
        delay(1000)

        // A keyword under three characters, such as "ab", never triggers the update or the
        // refresh.
        if (scope.isActive && keyword.length >= 3) {
            withContext(uiDispatcher) {
                controller.updateState(RequestsControllerOnInteractionClosure9x1x1)
            }
            // Runs only after the state update finishes, on the caller's context rather than the
            // UI dispatcher.
            controller.refreshNewList()
        }
    }
}
