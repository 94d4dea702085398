/*
 * Listens to a picker's dismiss events and clears the single-picker slot in the shared form state
 * through the controller, undoing what the opening closure put there.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import kotlinx.coroutines.CoroutineScope

internal class PickerValueStickyClickClosure(
    private val pickerData: PickerSingleModelData,
    private val controller: IUpdatable<FormState, FormEvent>
) : suspend (CoroutineScope) -> Unit {
    // Removes the picker from the form state each time it is dismissed
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until dismissFlow completes, so invoke does not return while the picker
        // can still be dismissed; every emission, whatever its value, sets singlePicker to null.
        pickerData.dismissFlow.collect {
            controller.update { state ->
                state.copy(
                    singlePicker = null
                )
            }
        }
    }
}
