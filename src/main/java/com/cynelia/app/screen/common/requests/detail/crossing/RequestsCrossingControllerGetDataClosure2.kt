/*
 * Listens to a sheet's button flow and, for each emitted value, logs it and sends the crossing
 * action given at construction through the controller.
 */
package com.cynelia.app.screen.common.requests.detail.crossing

import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.general.bottomAction.CrossingAction
import kotlinx.coroutines.CoroutineScope

internal class RequestsCrossingControllerGetDataClosure2(
    private val data: SheetData,
    private val controller: RequestsCrossingController,
    private val type: CrossingAction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        data.buttonFlow.collect { value ->
            println("DEBCROSS actionFlow : $value")
            // The emitted value plays no part in the event, because only type decides what is
            // sent.
            controller.sendEvent(type)
        }
    }
}
