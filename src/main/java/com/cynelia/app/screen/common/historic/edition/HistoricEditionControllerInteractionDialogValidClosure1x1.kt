/*
 * Deletes the current historic entry as a suspend action, marking the state busy while the use
 * case runs. On failure it clears the busy flag and shows the returned message as an error toast.
 * On success it clears the flag and then calls exitHistoric on the controller.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.toast.ToastGenericType
import kotlinx.coroutines.CoroutineScope

internal class HistoricEditionControllerInteractionDialogValidClosure1x1(
    private val controller: HistoricEditionController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState(stateProvider = { state -> state.copy(saveOrUpdateInProgress = true) })
        // A non-null result is the error message of a failed deletion
        controller.deleteHistoricUseCase(
            historicId = controller.historicId,
            productId = controller.historicData.productId
        )?.let { error ->
            controller.updateState(stateProvider = { state -> state.copy(saveOrUpdateInProgress = false) })
            controller.displayToastUseCase(
                message = error,
                type = ToastGenericType.ERROR
            )
            // Returns from invoke, so the success branch below never runs after an error.
            return
        } ?: kotlin.run {
            controller.updateState(stateProvider = { state -> state.copy(saveOrUpdateInProgress = false) })
            controller.exitHistoric()
        }
    }
}
