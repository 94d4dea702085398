/*
 * Updates a label item's flow from the picker's single value. The value is parsed as an integer
 * and passed to controller.isInfoToShow. When that returns true, the label shows the warning step
 * message and is enabled. Otherwise the label is empty and disabled, and a null value gives the
 * same result.
 */
package com.cynelia.app.screen.common.books.edition

import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormLabel
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class BookEditionControllerListItemsGeneralClosure1x1x1(
    private val flow: MutableStateFlow<FormItem>,
    private val item: FormItem,
    private val picker: FormPicker,
    private val controller: BookEditionController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val formLabel = item as FormLabel
        val labelData = formLabel.data.copy(
            label = (picker.data.pickerValue as PickerValue.Single).value?.let {
                if (controller.isInfoToShow(it.toInt())) {
                    controller.getDictionary(Dictionary.Labels.warning_step_msg)
                } else ""
            } ?: "",
            enabled = (picker.data.pickerValue as PickerValue.Single).value?.let {
                controller.isInfoToShow(it.toInt())
            } ?: false
        )
        // Emitting the copy replaces the state flow's value, so collectors see the new label.
        flow.emit(formLabel.copy(data = labelData))
    }
}
