/*
 * Flow collector that calls displayRequests on the controller for every emitted Boolean, whether
 * true or false.
 */
package com.cynelia.app.screen.common.requests

import kotlinx.coroutines.flow.FlowCollector

class RequestsControllerClosure1x1(private val controller :
                                    RequestsController) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        controller.displayRequests()
    }
}
