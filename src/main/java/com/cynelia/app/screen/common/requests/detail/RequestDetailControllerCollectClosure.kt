/*
 * Suspending block that collects the sheet's flowEvent with RequestDetailSelectionCollector, so
 * each emitted Int becomes the controller's selectedClassificationId.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.models.form.sheet.SheetItemFlow

import kotlinx.coroutines.CoroutineScope

class RequestDetailControllerCollectClosure(
    private val flow: SheetItemFlow,
    private val controller: RequestDetailController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.flowEvent.collect(RequestDetailSelectionCollector(controller))
    }
}
