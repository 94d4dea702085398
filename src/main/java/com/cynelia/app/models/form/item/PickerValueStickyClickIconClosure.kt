/*
 * Clears a picker item's value by emitting into the item flow a copy of formItem whose data has
 * been cleared.
 */
package com.cynelia.app.models.form.item

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

internal class PickerValueStickyClickIconClosure(
    private val flow: MutableStateFlow<FormItem>,
    private val formItem: FormPicker
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Emitting to a MutableStateFlow never suspends, and collectors see nothing if the new
        // item equals the current one.
        flow.emit(
            formItem.copy(
                data = formItem.data.clear(),
            )
        )
    }
}
