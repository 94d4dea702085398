/*
 * Opens a single-choice picker by putting pickerData into the form state's singlePicker slot
 * through the controller; the dismiss-listening closure later sets it back to null.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import kotlinx.coroutines.CoroutineScope

internal class PickerValueStickyClickClosure3(
    private val controller: IUpdatable<FormState, FormEvent>,
    private val pickerData: PickerSingleModelData
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // copy keeps every other field of the state as it was, so only the picker slot changes.
        controller.update { state ->
            state.copy(
                singlePicker = pickerData,
            )
        }
    }
}
