/*
 * Ignores each emitted Int's value and asks the controller to update the request classification.
 */
package com.cynelia.app.screen.common.requests.detail

import kotlinx.coroutines.flow.FlowCollector

class RequestDetailControllerClosure4x1(private val controller: RequestDetailController) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        controller.updateRequestClassification()
    }
}
