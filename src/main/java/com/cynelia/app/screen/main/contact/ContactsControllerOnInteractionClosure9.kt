package com.cynelia.app.screen.main.contact

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Waits one second, then refreshes the list if still active and the keyword has at least 3 characters.
internal class ContactsControllerOnInteractionClosure9(
    private val keyword: String,
    private val controller: ContactsController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the job during this delay ends it early, so only the last keystroke
        // refreshes.
        delay(1000L)
        // A two-character keyword like "ab" never triggers a refresh.
        if (scope.isActive && keyword.length >= 3) {
            controller.refreshNewList()
        }
    }
}
