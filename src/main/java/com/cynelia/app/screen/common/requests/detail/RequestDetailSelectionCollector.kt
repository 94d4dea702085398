/*
 * Prints each emitted Int, then stores it as the controller's selectedClassificationId, so each
 * later emission overwrites the earlier one.
 */
package com.cynelia.app.screen.common.requests.detail

import kotlinx.coroutines.flow.FlowCollector

class RequestDetailSelectionCollector(private val controller: RequestDetailController) :
    FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        println("DEBREQ collected $value")
        controller.selectedClassificationId = value
    }
}
