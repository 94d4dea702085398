/*
 * Wraps ImageData as a form item; create takes the next id from the helper and returns the state
 * flow that addFlowItem gives back for the new item.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ImageData
import com.cynelia.app.screen.common.form.helper.IFormHelper

import kotlinx.coroutines.flow.StateFlow

data class FormImage(
    override val id: Int,
    val data: ImageData,
) : FormItem() {
    companion object {
        fun create(helper: IFormHelper, data: ImageData): StateFlow<FormImage> {
            return helper.addFlowItem(FormImage(helper.nextItemId(), data))
        }
    }
}
