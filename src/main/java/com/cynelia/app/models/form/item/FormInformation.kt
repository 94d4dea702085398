/*
 * Wraps InformationData as a form item that create registers with the helper under a fresh id.
 * Clicks on the item or on its icon are handed to the data's informationValue.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class FormInformation(
    override val id: Int,
    val data: InformationData,
) : FormItem() {

    companion object {
        fun create(helper: IFormHelper, data: InformationData): StateFlow<FormInformation> {
            return helper.addFlowItem(FormInformation(helper.nextItemId(), data))
        }
    }

    /**
     * Does nothing when informationValue is null; otherwise it passes the item's flow, this item
     * and the controller along unchanged.
     */
    fun click(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>
    ) {
        data.informationValue?.click(flow, this, controller)
    }

    fun clickIcon(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>
    ) {
        data.informationValue?.clickIcon(flow, this, controller)
    }
}
