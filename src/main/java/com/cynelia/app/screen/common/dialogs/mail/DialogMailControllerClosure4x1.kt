package com.cynelia.app.screen.common.dialogs.mail

import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class DialogMailControllerClosure4x1(
    private val controller: DialogMailController
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false emission is ignored, so isSending stays as it was and no navigation happens.
        if (value) {
            // State update and event both run on uiDispatcher, clearing isSending before
            // BackToRequestDetail goes out.
            withContext(uiDispatcher) {
                controller.updateState { it.copy(isSending = false) }
                controller.sendEvent { DialogMailEvent.BackToRequestDetail }
            }
        }
    }
}
