/*
 * Sizes a spacer item from the picker's single value, which is parsed as an integer and checked
 * with controller.isInfoToShow, then emits the resized copy on the flow.
 */
package com.cynelia.app.screen.common.books.edition

import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.FormSpace
import com.cynelia.app.models.form.item.PickerValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class BookEditionControllerListItemsGeneralClosure1x2x1(
    private val flow: MutableStateFlow<FormItem>,
    private val item: FormItem,
    private val picker: FormPicker,
    private val controller: BookEditionController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The item must be a FormSpace, and only its size changes in the emitted copy.
        val formLabel = item as FormSpace
        flow.emit(formLabel.copy(size = ((picker.data.pickerValue as PickerValue.Single).value?.let {
            // The space takes its 8 only when the controller says info should show; null gives
            // no space.
            if (controller.isInfoToShow(it.toInt())) 8 else 0
        } ?: 0)))
    }
}
