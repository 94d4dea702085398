/*
 * Shows a single-choice picker by storing pickerData in FormState.singlePicker;
 * PickerValueSingleClickClosure puts null back there on dismissal.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import kotlinx.coroutines.CoroutineScope

class PickerValueSingleClickClosure3(
    private val controller: IUpdatable<FormState, FormEvent>,
    private val pickerData: PickerSingleModelData
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This replaces any picker already held in singlePicker.
        controller.update { state -> state.copy(singlePicker = pickerData) }
    }
}
