/*
 * Models a display-only form item holding DescriptionData with no click handling; create takes the
 * helper's next id and returns the registered flow cast to FormDescription.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.DescriptionData
import com.cynelia.app.screen.common.form.helper.IFormHelper
import kotlinx.coroutines.flow.StateFlow

data class FormDescription(
    override val id: Int,
    val data: DescriptionData
) : FormItem() {
    companion object {
        fun create(
            helper: IFormHelper,
            data: DescriptionData
        ): StateFlow<FormDescription> {
            val formDescription = FormDescription(helper.nextItemId(), data)
            return helper.addFlowItem(formDescription) as StateFlow<FormDescription>
        }
    }
}
