/*
 * Suspend block that clears the controller's inProgress flag through updateState, copying the
 * state and keeping every other field.
 */
package com.cynelia.app.screen.common.agency

import kotlinx.coroutines.CoroutineScope

internal class AgenciesControllerDisplayAgenciesClosure2(private val controller: AgenciesController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state -> state.copy(inProgress = false) }
    }
}
