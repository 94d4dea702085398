/*
 * A multi-value picker form item that forwards taps to its pickerValue. Unlike the single picker,
 * icon taps always go to clickIcon, whatever icon is shown, together with optional ClickData.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.models.form.data.PickerMultiData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class FormPickerMulti(override val id: Int, val data: PickerMultiData) : FormItem() {

    companion object {
        /**
         * Gets a fresh id from the helper and casts the registered flow to this item's type.
         */
        fun create(helper: IFormHelper, data: PickerMultiData): StateFlow<FormPickerMulti> {
            return helper.addFlowItem(FormPickerMulti(helper.nextItemId(), data)) as StateFlow<FormPickerMulti>
        }
    }

    fun click(flow: MutableStateFlow<FormItem>, controller: IUpdatable<FormState, FormEvent>) {
        data.pickerValue.click(flow, this, controller)
    }

    /**
     * A null clickData is passed through unchanged, so pickerValue decides how it is handled.
     */
    fun clickIcon(flow: MutableStateFlow<FormItem>, controller: IUpdatable<FormState, FormEvent>, clickData: ClickData?) {
        data.pickerValue.clickIcon(flow, this, controller, clickData)
    }

}
