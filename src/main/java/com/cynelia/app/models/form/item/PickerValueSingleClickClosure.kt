/*
 * Hides a single-choice picker by setting FormState.singlePicker to null through the controller
 * whenever its dismissFlow emits.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import kotlinx.coroutines.CoroutineScope

class PickerValueSingleClickClosure(
    private val pickerData: PickerSingleModelData,
    private val controller: IUpdatable<FormState, FormEvent>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Closes the single picker each time it is dismissed; never returns
        pickerData.dismissFlow
            .collect {
                // The emitted value is ignored, since only its arrival matters; a repeated
                // dismissal just writes null again, with no other effect.
                controller.update { state -> state.copy(singlePicker = null) }
            }
    }
}
