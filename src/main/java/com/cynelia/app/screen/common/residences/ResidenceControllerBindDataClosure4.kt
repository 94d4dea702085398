/*
 * Suspend callback that, through updateState, writes a new item list and the controller's current
 * pagination data into the state.
 */
package com.cynelia.app.screen.common.residences

import com.cynelia.app.models.residence.ResidenceList
import kotlinx.coroutines.CoroutineScope

internal class ResidenceControllerBindDataClosure4(
    private val controller: ResidenceController,
    private val newListState: List<ResidenceList>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Counter and inProgress are left untouched, so any loading flag stays as it was.
        controller.updateState { currentState ->
            currentState.copy(
                items = newListState,
                pagination = controller.pagination.data,
            )
        }
    }
}
