/*
 * Puts the controller's state into loading by setting its loading flag and copying every other
 * field unchanged.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import kotlinx.coroutines.CoroutineScope

internal class RequestsCrossingControllerOnInteractionClosure6x1(private val controller: RequestsCrossingController) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state -> state.copy(loading = true) }
    }
}
