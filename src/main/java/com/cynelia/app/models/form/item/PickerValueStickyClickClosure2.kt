/*
 * Passes each choice emitted by a picker's selectedFlow, together with the item flow and formItem,
 * to sticky.emitOrClear, which decides what the item flow receives.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

internal class PickerValueStickyClickClosure2(
    private val pickerData: PickerSingleModelData,
    private val sticky: PickerValue.Sticky,
    private val flow: MutableStateFlow<FormItem>,
    private val formItem: FormPicker
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection lasts until selectedFlow completes, so invoke returns only then; each choice
        // is handed on unchanged and in order.
        pickerData.selectedFlow.collect { choice ->
            sticky.emitOrClear(
                flow = flow,
                formItem = formItem,
                choice = choice,
            )
        }
    }
}
