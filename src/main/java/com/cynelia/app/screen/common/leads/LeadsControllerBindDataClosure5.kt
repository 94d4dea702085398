/*
 * Swaps a new item list and the current pagination into the controller's state from a suspend
 * block, and leaves the scope unused.
 */
package com.cynelia.app.screen.common.leads

import com.cynelia.app.models.leads.LeadListBloc
import kotlinx.coroutines.CoroutineScope

class LeadsControllerBindDataClosure5(
    private val controller: LeadsController,
    private val newListState: List<LeadListBloc>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The counter and the in-progress flag keep their previous values.
        controller.updateState { state ->
            state.copy(
                items = newListState,
                pagination = controller.pagination.data
            )
        }
    }
}
