/*
 * Writes a newly bound lead list into the controller's state from a suspend block, and ignores the
 * coroutine scope it is given.
 */
package com.cynelia.app.screen.common.leads

import com.cynelia.app.models.leads.LeadListBloc
import com.cynelia.app.screen.ApplicationInjector
import kotlinx.coroutines.CoroutineScope

class LeadsControllerBindDataClosure4(
    private val controller: LeadsController,
    private val updatedStateList: List<LeadListBloc>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Also clears the in-progress flag. The counter and pagination are read from the
        // controller when the block runs, not when it is built.
        controller.updateState { state ->
            state.copy(
                items = updatedStateList,
                counter = ApplicationInjector.getCounter(controller.nbLeads),
                inProgress = false,
                pagination = controller.pagination.data
            )
        }
    }
}
