/*
 * Suspend block that only clears the loading flag, copying every other field of the controller's
 * current state unchanged.
 */
package com.cynelia.app.screen.common.requests.edition

import kotlinx.coroutines.CoroutineScope

internal class RequestEditionControllerOnInteractionClosure6x2(
    private val controller: RequestEditionController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { currentState ->
            currentState.copy(loading = false)
        }
    }
}
