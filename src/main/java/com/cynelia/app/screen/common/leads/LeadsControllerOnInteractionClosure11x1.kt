/*
 * Suspend block that adds one LeadListBloc(-1) after the controller's current items, and ignores
 * its scope.
 */
package com.cynelia.app.screen.common.leads

import com.cynelia.app.models.leads.LeadListBloc
import kotlinx.coroutines.CoroutineScope

class LeadsControllerOnInteractionClosure11x1(
    private val controller: LeadsController
) : suspend (CoroutineScope) -> Unit {
    /**
     * Repeated calls stack up: items with ids [5, 7] become [5, 7, -1], then [5, 7, -1, -1].
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Appends a placeholder item with id -1
        controller.updateState { state ->
            state.copy(
                items = state.items + LeadListBloc(-1)
            )
        }
    }
}
