/*
 * Suspend closure that updates the controller's state, replacing only its sheet with what the
 * controller returns for CrossingAction.FILTER; copy keeps every other field.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.general.bottomAction.CrossingAction
import kotlinx.coroutines.CoroutineScope

internal class RequestsCrossingControllerOnInteractionClosure9x1(
    private val controller: RequestsCrossingController,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        controller.updateState { state ->
            state.copy(
                sheet = controller.getData(type = CrossingAction.FILTER),
            )
        }
    }

}
