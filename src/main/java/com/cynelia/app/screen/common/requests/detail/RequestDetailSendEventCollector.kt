/*
 * On each Unit emission, calls the controller's sendEvent; the emitted value itself carries no
 * data.
 */
package com.cynelia.app.screen.common.requests.detail

import kotlinx.coroutines.flow.FlowCollector

class RequestDetailSendEventCollector(private val controller: RequestDetailController) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        controller.sendEvent()
    }
}
