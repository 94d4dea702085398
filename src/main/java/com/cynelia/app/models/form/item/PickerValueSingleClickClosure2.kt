/*
 * Passes every choice from a single picker's selectedFlow to single.emitOrClear, along with the
 * item flow and formItem.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class PickerValueSingleClickClosure2(
    private val pickerData: PickerSingleModelData,
    private val single: PickerValue.Single,
    private val flow: MutableStateFlow<FormItem>,
    private val formItem: FormPicker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collection lasts until selectedFlow completes or the coroutine is cancelled, so invoke
        // does not return after the first choice.
        pickerData.selectedFlow
            .collect { choice -> single.emitOrClear(flow, formItem, choice) }
    }
}
