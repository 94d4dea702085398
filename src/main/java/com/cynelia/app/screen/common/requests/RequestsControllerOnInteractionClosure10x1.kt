/*
 * Appends an item built from -1 after the existing requests via updateState; plus yields a new
 * list, so the previous state's list is not changed.
 */
package com.cynelia.app.screen.common.requests

import com.cynelia.app.models.request.RequestListItem
import kotlinx.coroutines.CoroutineScope

class RequestsControllerOnInteractionClosure10x1(private val controller : RequestsController)
    : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state -> state.copy(requests = (state.requests + RequestListItem(-1))) }
    }
}
