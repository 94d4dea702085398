/*
 * Replaces the items and pagination in the controller's state from a suspend block, and ignores
 * the coroutine scope.
 */
package com.cynelia.app.screen.common.leads

import com.cynelia.app.models.leads.LeadListBloc
import kotlinx.coroutines.CoroutineScope

class LeadsControllerBindDataClosure6(
    private val controller: LeadsController,
    private val newListState: List<LeadListBloc>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Pagination is read when the block runs. The counter and the progress flag stay
        // unchanged.
        controller.updateState { state ->
            state.copy(
                items = newListState,
                pagination = controller.pagination.data
            )
        }
    }
}
