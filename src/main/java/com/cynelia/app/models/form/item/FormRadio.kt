/*
 * A radio-group form row. Its selection changes by emitting a copy of the whole item, with a new
 * selectedId, into the item's flow. create assigns a fresh id from the helper and registers the
 * item through addFlowItem.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.models.form.data.RadioData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

data class FormRadio(
    override val id: Int,
    val data: RadioData,
) : FormItem() {

    fun click(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>,
        clickData: ClickData?,
    ) {
        controller.scope().launch(uiDispatcher) {
            // Any other ClickData subtype, or a null clickData, leaves the selection as it is.
            if (clickData is ClickData.Default) {
                val value = clickData.value
                // A null value is skipped, so the previous selectedId stays. For example, value 3
                // emits a copy with selectedId 3 that keeps the same id and every other field.
                if (value != null) {
                    flow.emit(copy(data = data.copy(selectedId = value)))
                }
            }
        }
    }

    /**
     * Icon clicks get the same parameters as click but never touch the flow.
     */
    fun clickIcon(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>,
        clickData: ClickData?,
    ) {
        // Icon clicks are ignored
    }

    companion object {
        fun create(helper: IFormHelper, data: RadioData): StateFlow<FormRadio> {
            return helper.addFlowItem(
                FormRadio(
                    id = helper.nextItemId(),
                    data = data
                )
            )
        }
    }
}
