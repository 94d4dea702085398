/*
 * Suspending block that collects the sheet's dismissFlow with RequestDetailResetCollector, so each
 * dismissal hands RequestDetailResetState to the controller's updateState.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.models.form.sheet.SheetData

import kotlinx.coroutines.CoroutineScope

class RequestDetailControllerGetDataClosure(
    private val data: SheetData,
    private val controller: RequestDetailController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        data.dismissFlow.collect(RequestDetailResetCollector(controller))
    }
}
