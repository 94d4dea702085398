/*
 * Resets a picker item's value by emitting a copy whose data has gone through clear().
 */
package com.cynelia.app.models.form.item

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class PickerValueDateClickIconClosure(
    private val flow: MutableStateFlow<FormItem>,
    private val formItem: FormPicker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The copy is built from the captured formItem, not flow.value, so any later changes to
        // the item are overwritten.
        flow.emit(
            formItem.copy(
                data = formItem.data.clear()
            )
        )
    }
}
