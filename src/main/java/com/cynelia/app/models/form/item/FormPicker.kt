/*
 * A single-value picker form item that hands every tap to the pickerValue held in its PickerData.
 * It passes along its own flow, itself and the controller, so the value can update both the item
 * and the form. Which entry point handles an icon tap depends on the icon currently returned by
 * getIcon.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class FormPicker(override val id: Int, val data: PickerData) : FormItem() {

    companion object {
        /**
         * Same registration pattern as the other form items: next id, added as a flow item, then
         * cast.
         */
        fun create(helper: IFormHelper, data: PickerData): StateFlow<FormPicker> {
            return helper.addFlowItem(FormPicker(helper.nextItemId(), data)) as StateFlow<FormPicker>
        }
    }

    fun click(flow: MutableStateFlow<FormItem>, controller: IUpdatable<FormState, FormEvent>) {
        data.pickerValue.click(flow, this, controller)
    }

    // A clear icon is handled by the picker value itself, any other icon acts like a click
    fun clickIcon(flow: MutableStateFlow<FormItem>, controller: IUpdatable<FormState, FormEvent>) {
        val isClear = data.getIcon().icon == IconSet.CLEAR
        // Example: if getIcon returns CLEAR, isClear is true and only clickIcon runs.
        when {
            !isClear -> data.pickerValue.click(flow, this, controller)
            isClear -> data.pickerValue.clickIcon(flow, this, controller)
        }
    }

}
