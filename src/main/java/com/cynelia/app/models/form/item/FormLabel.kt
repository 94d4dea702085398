/*
 * Wraps LabelData as a form item; create takes the next id from the helper and registers the item
 * through addFlowItem as a state flow.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.screen.common.form.helper.IFormHelper

import kotlinx.coroutines.flow.StateFlow

data class FormLabel(
    override val id: Int,
    val data: LabelData,
) : FormItem() {
    companion object {
        fun create(helper: IFormHelper, data: LabelData): StateFlow<FormLabel> {
            return helper.addFlowItem(FormLabel(helper.nextItemId(), data))
        }
    }
}
