/*
 * Counts how many of the given form items are filled in and emits that number whenever any item
 * changes. Each item type has its own test; null items and other types add nothing.
 */
package com.cynelia.app.screen.common.requests.filter

import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.item.FormCheck
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.FormPickerMulti
import com.cynelia.app.models.form.item.FormSwitch
import com.cynelia.app.models.form.item.PickerValue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class RequestFilterControllerInitializeInlinedCombineClosure (
    private vararg val flows: Flow<FormItem?>
) : Flow<Int> {

    // Emits how many of the combined form items currently hold a filter value
    override suspend fun collect(collector: FlowCollector<Int>) {
        // combineTransform runs only after every flow has emitted at least once, then again on
        // each later emission from any of them.
        combineTransform(*flows) {
            var count = 0
            it.forEach { item ->
                if (item is FormPicker) {
                    // A picker counts when its label is non-empty, except a single-value date
                    // picker, which never counts: a labelled date picker adds 0.
                    if (item.data.label.isNotEmpty() && !(
                            item.data.pickerValue is PickerValue.Single
                                    && (item.data.pickerValue as PickerValue.Single).type == PickerType.DATE_TYPE
                            )
                    ) count++
                } else if (item is FormPickerMulti) {
                    if (item.data.labels.isNotEmpty()) count++
                } else if (item is FormInput) {
                    if (item.data.text.isNotNullOrEmpty()) count++
                } else if (item is FormSwitch) {
                    if (item.active) count++
                } else if (item is FormCheck) {
                    if (item.data.selectedIds.isNotEmpty()) count++
                }
            }
            // Example: a text input with text plus an active switch, with every other item empty,
            // emits 2.
            emit(count)
        }.collect(collector)

    }

}
