/*
 * Waits one second, then refreshes the controller's list only if the coroutine is still active and
 * the keyword has at least three characters.
 */
package com.cynelia.app.screen.common.leads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class LeadsControllerOnInteractionClosure9(
    private val keyword: String,
    private val controller: LeadsController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //*** Refresh list after delay
        delay(1000)
        // A keyword such as "ab" never triggers a refresh.
        if (scope.isActive && keyword.length >= 3) controller.refreshNewList()
    }

}
