package com.cynelia.app.screen.common.dialogs.mail

import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class DialogMailControllerClosure4x1(
    private val controller: DialogMailController
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false emission is ignored, so loading stays as it was and no navigation happens.
        if (value) {
            // State update and event both run on uiDispatcher, clearing loading before
            // BackToRequestDetail goes out.
            withContext(uiDispatcher) {
                controller.updateState { it.copy(loading = false) }
                controller.sendEvent { DialogMailEvent.BackToRequestDetail }
            }
        }
    }
}
