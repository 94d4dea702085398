/*
 * A surface form row that hands each click to data.addValue, passing its flow, itself and the
 * controller, so what a click does depends on that object. Icon clicks do nothing, and create
 * registers the item through the helper with a fresh id.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.models.form.data.SurfaceData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class FormSurface(
    override val id: Int,
    val data: SurfaceData,
) : FormItem() {

    /**
     * The bound on T makes the controller be both IJob and IUpdatable as one object. clickData is
     * not passed on, so every click takes the same path whatever data it carries.
     */
    fun <T> click(
        flow: MutableStateFlow<FormItem>,
        controller: T,
        clickData: ClickData?,
    ) where T : IJob, T : IUpdatable<FormState, FormEvent> {
        data.addValue.click(flow, this, controller)
    }

    fun clickIcon(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>,
        clickData: ClickData?,
    ) {
        // Icon clicks are ignored
    }

    companion object {
        fun create(helper: IFormHelper, data: SurfaceData): StateFlow<FormSurface> {
            return helper.addFlowItem(
                FormSurface(
                    id = helper.nextItemId(),
                    data = data
                )
            )
        }
    }
}
