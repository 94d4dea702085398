/*
 * Opens the send-type sheet by asking the controller for the sheet data of the SEND_TYPE action
 * and storing it in the state.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.general.bottomAction.CrossingAction
import kotlinx.coroutines.CoroutineScope

internal class RequestsCrossingControllerOnInteractionClosure10x1(private val controller: RequestsCrossingController) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state ->
            state.copy(sheet = controller.getData(CrossingAction.SEND_TYPE))
        }
    }
}
