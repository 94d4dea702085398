/*
 * Suspends in collect on the dismiss flow, so invoke returns only when that flow completes or the
 * coroutine is cancelled, and each emission sets pickerSingleData in the state to null.
 */
package com.cynelia.app.screen.common.dialogs.picker.address

import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import kotlinx.coroutines.CoroutineScope

// Clears the picker data each time the picker is dismissed.
internal class PickerLocationControllerOnInteractionClosure2(
    private val pickerData: PickerSingleModelData,
    private val controller: PickerLocationController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pickerData.dismissFlow.collect {
            controller.updateState { state -> state.copy(pickerSingleData = null) }
        }
    }
}
