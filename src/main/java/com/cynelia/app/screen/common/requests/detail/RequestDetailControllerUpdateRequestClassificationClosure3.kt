/*
 * Announces an edited request in two steps: it first emits true on the requests controller's
 * edition flag flow, then emits the request itself on the injector's edition flow.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.screen.common.requests.RequestsController
import kotlinx.coroutines.CoroutineScope

internal class RequestDetailControllerUpdateRequestClassificationClosure3(
    private val request: Request,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RequestsController.mutableEditionRequestFlow.emit(true)
        RequestInjector.mutableEditionFlow.emit(request)
    }
}
