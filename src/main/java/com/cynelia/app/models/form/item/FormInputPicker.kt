/*
 * Pairs an input flow and a picker flow into one composite form item, arranged by a
 * DispositionDoubleSet that is INPUT_PICKER unless another is given.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.DispositionDoubleSet
import com.cynelia.app.screen.common.form.helper.IFormHelper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class FormInputPicker(
    override val id: Int,
    val dispositionDouble: DispositionDoubleSet,
    val input: StateFlow<FormInput>,
    val picker: StateFlow<FormPicker>,
) : FormItem() {
    companion object {
        fun create(
            helper: IFormHelper,
            dispositionDouble: DispositionDoubleSet = DispositionDoubleSet.INPUT_PICKER,
            input: StateFlow<FormInput>,
            picker: StateFlow<FormPicker>
        ): StateFlow<FormInputPicker> {
            // Unlike the single items, the result is a plain MutableStateFlow that is never passed
            // to addFlowItem, yet it still uses up an id from nextItemId.
            return MutableStateFlow(
                FormInputPicker(
                    id = helper.nextItemId(),
                    dispositionDouble = dispositionDouble,
                    input = input,
                    picker = picker
                )
            )
        }
    }
}
