/*
 * Prepends an item built from -1 before the existing requests via updateState, so it comes first;
 * plus builds a new list, and the previous state's list is not changed.
 */
package com.cynelia.app.screen.common.requests

import com.cynelia.app.models.request.RequestListItem
import kotlinx.coroutines.CoroutineScope

class RequestsControllerOnInteractionClosure11x1(private val controller : RequestsController)
    : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state -> state.copy(requests = (listOf(RequestListItem(-1)) + state.requests)) }
    }
}
