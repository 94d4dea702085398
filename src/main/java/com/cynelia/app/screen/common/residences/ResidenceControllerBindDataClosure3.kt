/*
 * Suspend callback that replaces the items with a prepared list and copies in the controller's
 * current pagination data through updateState.
 */
package com.cynelia.app.screen.common.residences

import com.cynelia.app.models.residence.ResidenceList
import kotlinx.coroutines.CoroutineScope

internal class ResidenceControllerBindDataClosure3(
    private val controller: ResidenceController,
    private val newListState: List<ResidenceList>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only items and pagination change; counter and inProgress keep their current values.
        controller.updateState { currentState ->
            currentState.copy(
                items = newListState,
                pagination = controller.pagination.data,
            )
        }
    }
}
