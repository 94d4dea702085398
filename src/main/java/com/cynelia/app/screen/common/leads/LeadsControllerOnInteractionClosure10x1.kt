/*
 * Suspend block that puts one LeadListBloc(-1) in front of the controller's current items, and
 * ignores its scope.
 */
package com.cynelia.app.screen.common.leads

import com.cynelia.app.models.leads.LeadListBloc
import kotlinx.coroutines.CoroutineScope

class LeadsControllerOnInteractionClosure10x1(
    private val controller: LeadsController
) : suspend (CoroutineScope) -> Unit {
    /**
     * Repeated calls stack up: items with ids [5, 7] become [-1, 5, 7], then [-1, -1, 5, 7].
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Prepends a placeholder item with id -1
        controller.updateState { state ->
            state.copy(
                items = listOf(LeadListBloc(-1)) + state.items
            )
        }
    }
}
