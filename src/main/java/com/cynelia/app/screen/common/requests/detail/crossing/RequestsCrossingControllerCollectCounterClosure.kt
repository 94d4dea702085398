/*
 * Suspending block that listens to a sheet item's events and, when the item's current id equals a
 * CrossingSendType ordinal, stores that type as the pending selectedSendType and signals
 * sendTypeFlow.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.general.bottomAction.CrossingSendType

import kotlinx.coroutines.CoroutineScope

internal class RequestsCrossingControllerCollectCounterClosure(
    private val flow: SheetItemFlow,
    private val controller: RequestsCrossingController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.flowEvent.collect {
            // The current item's id is the ordinal of the chosen send type
            val id = flow.flowItem.value.id
            // Example: id 1 picks the constant with ordinal 1; an id matching no ordinal changes
            // nothing and emits nothing.
            val selectedCrossingSendType = CrossingSendType.values().find { it.ordinal == id }
            selectedCrossingSendType?.let {
                controller.selectedSendType = it
                // The 0 is only a trigger; the sendTypeFlow collector reads selectedSendType.
                controller.sendTypeFlow.emit(0)
            }
        }
    }
}
