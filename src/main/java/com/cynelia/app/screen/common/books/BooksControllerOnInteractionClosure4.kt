package com.cynelia.app.screen.common.books

import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class BooksControllerOnInteractionClosure4(private val keyword: String, private val controller: BooksController) : suspend (CoroutineScope) -> Unit {
    // Debounces the search: waits a second, then reloads only for keywords of at least three characters
    override suspend fun invoke (scope: CoroutineScope) {
        // A newer keystroke can cancel this scope during the wait, so only the last keyword typed
        // within a second reaches the reload.
        delay(1000)
        if (scope.isActive && keyword.length >= 3) {
            // The state change runs on uiDispatcher before resetAndDisplay is called.
            withContext(uiDispatcher, BooksControllerOnInteractionClosure4x1(controller))
            controller.resetAndDisplay()
        }
    }
}
