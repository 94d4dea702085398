/*
 * Watches a sheet's dismiss flow and clears the sheet from the controller's state each time the
 * flow emits.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.form.sheet.SheetData
import kotlinx.coroutines.CoroutineScope

internal class RequestsCrossingControllerGetDataClosure(
    private val data: SheetData,
    private val controller: RequestsCrossingController
) : suspend (CoroutineScope) -> Unit {
    /**
     * This call only returns once the dismiss flow completes, because collect suspends until then.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Each dismissal of the sheet removes it from the state
        data.dismissFlow.collect {
            controller.updateState { state -> state.copy(sheet = null) }
        }
    }
}
