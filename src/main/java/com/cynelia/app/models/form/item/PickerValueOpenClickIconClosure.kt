/*
 * Clears a picker item when its icon is clicked, by emitting a copy of the item whose data was
 * cleared.
 */
package com.cynelia.app.models.form.item

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class PickerValueOpenClickIconClosure(
    private val flow: MutableStateFlow<FormItem>,
    private val formItem: FormPicker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The captured formItem is the base of the copy, so any newer state held in flow is
        // replaced.
        flow.emit(
            formItem.copy(
                data = formItem.data.clear()
            )
        )
    }
}
