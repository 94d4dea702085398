/*
 * Adapts PickerValue.Open to a FlowCollector: each collected Int?, null included, goes to
 * open.emit along with the item flow and formItem.
 */
package com.cynelia.app.models.form.item

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class PickerValueOpenClickClosure1x1x1(
    private val open: PickerValue.Open,
    private val flow: MutableStateFlow<FormItem>,
    private val formItem: FormPicker
) : FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        open.emit(flow, formItem, value)
    }
}
