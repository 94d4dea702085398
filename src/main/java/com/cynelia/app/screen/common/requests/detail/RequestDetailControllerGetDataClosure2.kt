/*
 * Suspending block that collects the sheet's buttonFlow with RequestDetailSendEventCollector, so
 * each button emission calls the controller's sendEvent while the flow keeps emitting.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.models.form.sheet.SheetData

import kotlinx.coroutines.CoroutineScope

class RequestDetailControllerGetDataClosure2(
    private val data: SheetData,
    private val controller: RequestDetailController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        data.buttonFlow.collect(RequestDetailSendEventCollector(controller))
    }
}
