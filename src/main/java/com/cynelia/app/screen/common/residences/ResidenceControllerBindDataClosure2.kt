/*
 * Suspend callback that, through updateState, fills the state with the given list, the counter
 * computed from the controller's nbContacts and the controller's current pagination data.
 */
package com.cynelia.app.screen.common.residences

import com.cynelia.app.models.residence.ResidenceList
import com.cynelia.app.screen.ApplicationInjector
import kotlinx.coroutines.CoroutineScope

internal class ResidenceControllerBindDataClosure2(
    private val controller: ResidenceController,
    private val updatedStateList: List<ResidenceList>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Sets inProgress to false in the same copy, so loading ends together with the arrival of
        // the new items.
        controller.updateState { currentState ->
            currentState.copy(
                counter = ApplicationInjector.getCounter(controller.nbContacts),
                items = updatedStateList,
                inProgress = false,
                pagination = controller.pagination.data,
            )
        }
    }
}
