/*
 * On each Unit emission, passes the RequestDetailResetState reducer, which nulls only
 * bottomClassification, to controller.updateState.
 */
package com.cynelia.app.screen.common.requests.detail

import kotlinx.coroutines.flow.FlowCollector

class RequestDetailResetCollector(private val controller: RequestDetailController) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        controller.updateState(RequestDetailResetState)
    }
}
