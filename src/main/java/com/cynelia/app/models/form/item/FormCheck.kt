/*
 * Models a check-list form item whose CheckData keeps the selected ids. A row click adds or
 * removes one id and emits a new copy of the item into its flow. Icon clicks go to the data's
 * checkValue instead. The create method lets a caller force an id; otherwise the helper supplies
 * the next one.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.uiDispatcher
import com.cynelia.app.models.form.data.CheckData
import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

data class FormCheck(
    override val id: Int,
    val data: CheckData
) : FormItem() {
    companion object {
        fun create(
            helper: IFormHelper,
            forceId: Int? = null,
            data: CheckData
        ): StateFlow<FormCheck> {
            // nextItemId is called only when forceId is null; a forceId of 7 gives id 7 directly.
            val formCheck = FormCheck(forceId ?: helper.nextItemId(), data)
            return helper.addFlowItem(formCheck) as StateFlow<FormCheck>
        }
    }

    fun click(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>,
        clickData: ClickData?
    ) {
        // The update runs in a coroutine on uiDispatcher within the controller's scope, so click
        // returns before the new item is emitted.
        controller.scope().launch(uiDispatcher) {
            // Only ClickData.Default carries the value to toggle; null or any other ClickData ends
            // the coroutine without emitting.
            val value = (clickData as? ClickData.Default)?.value ?: return@launch
            // Toggle the clicked value in the selection
            val selectedIds = data.selectedIds
            // For example, [1, 2] with value 2 gives [1], and with value 3 gives [1, 2, 3].
            val newSelectedIds =
                if (selectedIds.contains(value)) selectedIds - value
                else selectedIds + value
            // The copy is built from this instance's data, not from flow.value, so the toggle is
            // applied to the item that click was called on.
            val newData = copy(
                data = data.copy(selectedIds = newSelectedIds)
            )
            flow.emit(newData)
        }
    }

    fun clickIcon(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>,
        clickData: ClickData?
    ) {
        data.checkValue.clickIcon(
            flow = flow,
            formItem = this,
            controller = controller,
            clickData = clickData
        )
    }
}
