/*
 * Suspend block that sends one event and one state update to the edition controller, then
 * publishes a true flag and the captured request on two shared flows. The flag is emitted before
 * the request, in sequence within this coroutine, and either emit may suspend until the value is
 * accepted.
 */
package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.screen.common.requests.RequestsController
import kotlinx.coroutines.CoroutineScope

internal class RequestEditionControllerOnInteractionClosure6x1(
    private val controller: RequestEditionController,
    private val request: Request
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.sendEvent(RequestEditionControllerOnInteractionClosure6x1x1(controller))
        controller.updateState(RequestEditionControllerOnInteractionClosure6x1x2)
        RequestsController.mutableEditionRequestFlow.emit(true)
        RequestInjector.mutableEditionFlow.emit(request)
    }
}
