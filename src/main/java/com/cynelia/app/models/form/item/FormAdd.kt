/*
 * A form item used to add entries to a form. The helper assigns its id and registers it as a state
 * flow. A click is routed by the concrete AddValue subtype. An icon click launches a coroutine on
 * the controller's scope, which replaces the item with one whose addValue is the result of
 * clear().
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.AddData
import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Used to add items to a form.
 */
data class FormAdd(override val id: Int, val data: AddData): FormItem() {
    companion object {
        fun create(helper: IFormHelper, data: AddData): StateFlow<FormAdd> {
            // The cast relies on addFlowItem returning the flow for the item passed in.
            @Suppress("UNCHECKED_CAST")
            return helper.addFlowItem(
                FormAdd(helper.nextItemId(), data)
            ) as StateFlow<FormAdd>
        }
    }

    /**
     * T must be both a job holder and a state updater, so one object serves every AddValue click.
     */
    fun <T> click(flow: MutableStateFlow<FormItem>, controller: T, clickData: ClickData?) where T: IJob, T: IUpdatable<FormState, FormEvent> {
        // Each branch calls the click of its own AddValue subtype
        when(val addValue = data.addValue){
            is AddValue.Contact -> addValue.click(flow, this, controller)
            is AddValue.Language -> addValue.click(flow, this, controller)
            is AddValue.Product -> addValue.click(flow, this, controller)
            is AddValue.Surface -> addValue.click(flow, this, controller)
        }
    }

    fun clickIcon(flow: MutableStateFlow<FormItem>, controller: IUpdatable<FormState, FormEvent>, clickData: ClickData?) {
        controller.scope().launch(uiDispatcher) {
            // copy keeps the id and the other data fields, so only addValue changes in the emitted
            // item.
            flow.emit(copy(data = data.copy(addValue = data.addValue.clear())))
        }
    }
}
