/*
 * Clears a time picker item's value by emitting into the item flow a copy of formItem with cleared
 * data.
 */
package com.cynelia.app.models.form.item

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

internal class PickerValueTimeClickIconClosure(
    private val flow: MutableStateFlow<FormItem>,
    private val formItem: FormPicker
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The copy is built from the formItem captured at construction, not from the flow's
        // current value, so any newer fields in the flow are replaced.
        flow.emit(
            formItem.copy(
                data = formItem.data.clear()
            )
        )
    }
}
