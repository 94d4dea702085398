/*
 * Models a form row holding location data, kept in a MutableStateFlow of FormItem that its
 * handlers read and replace with edited copies. Clicking builds an address picker, collects its
 * dismiss and selection flows, then stores the picker in the controller's FormState; a dismiss
 * sets it back to null. Selections and icon clicks emit a new copy only while the flow still holds
 * a FormLocation.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.LocationData
import com.cynelia.app.models.form.data.picker.PickerAddressModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class FormLocation(
    override val id: Int,
    val data: LocationData
) : FormItem() {

    fun click(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>
    ) {
        // All three coroutines run in the controller's scope on uiDispatcher, so their collection
        // lasts as long as that scope.
        val scope = controller.scope()
        val pickerAddress = PickerAddressModelData(
            data.addressListItem.type, this.data.label
        )

        scope.launch(uiDispatcher) {
            pickerAddress.dismissFlow.collect {
                controller.update { state -> state.copy(pickerAddress = null) }
            }
        }
        scope.launch(uiDispatcher) {
            pickerAddress.selectedFlow.collect { item ->
                flow.value.let { formItem ->
                    (formItem as? FormLocation)?.let {
                        flow.emit(
                            it.copy(
                                data = it.data.copy(
                                    addressListItem = item
                                )
                            )
                        )
                    }
                }
            }
        }
        // The picker is published to the state only after both collectors have been launched.
        scope.launch(uiDispatcher) {
            controller.update { state -> state.copy(pickerAddress = pickerAddress) }
        }
    }

    fun clickIcon(flow: MutableStateFlow<FormItem>, controller: IUpdatable<FormState, FormEvent>) {
        controller.scope().launch(uiDispatcher) {
            // Clears the data of the flow's current copy, not of this instance.
            flow.value.let { formItem ->
                (formItem as? FormLocation)?.let {
                    flow.emit(
                        it.copy(
                            data = it.data.clear()
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Registers the new item under the helper's next id and casts the returned flow to
         * StateFlow of FormLocation.
         */
        fun create(helper: IFormHelper, data: LocationData): StateFlow<FormLocation> =
            helper.addFlowItem(FormLocation(id = helper.nextItemId(), data = data)) as StateFlow<FormLocation>
    }

}
