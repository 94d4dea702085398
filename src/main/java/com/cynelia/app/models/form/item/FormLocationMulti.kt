/*
 * Keeps a form item that holds a list of addresses and changes it in response to clicks. Clicking
 * opens an address picker through the shared form state and adds each picked address to the list.
 * Clicking an icon removes one entry by its index. Both handlers read the current item from the
 * given MutableStateFlow and emit a changed copy, using coroutines launched on uiDispatcher in the
 * controller's scope.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.models.form.data.LocationMultiData
import com.cynelia.app.models.form.data.picker.PickerAddressModelData
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class FormLocationMulti(
    override val id: Int,
    val data: LocationMultiData
) : FormItem() {
    companion object {
        /**
         * Takes an id from nextItemId() and registers the new item through addFlowItem, returning
         * the flow that call gives back.
         */
        fun create(helper: IFormHelper, data: LocationMultiData): StateFlow<FormLocationMulti> {
            return helper.addFlowItem(
                FormLocationMulti(
                    id = helper.nextItemId(),
                    data = data
                )
            )
        }
    }

    fun click(flow: MutableStateFlow<FormItem>, controller: IUpdatable<FormState, FormEvent>) {
        val scope = controller.scope()
        val picker = PickerAddressModelData(AddressType.ADDRESS, "")
        scope.launch(uiDispatcher) {
            // When the picker is dismissed, pickerAddress in the form state is set back to null.
            picker.dismissFlow.collect {
                controller.update {
                    it.copy(pickerAddress = null)
                }
            }
        }
        scope.launch(uiDispatcher) {
            picker.selectedFlow.collect {
                // Reads the flow's latest value rather than this instance, so addresses added
                // earlier are kept. Each selection is added at the end, duplicates included: [A]
                // plus B gives [A, B].
                val casted = flow.value
                if (casted is FormLocationMulti) {
                    flow.emit(casted.copy(data = casted.data.copy(listAddressListItem = casted.data.listAddressListItem + it)))
                }
            }
        }

        // Putting the picker into the form state exposes it, and the coroutines above collect its
        // flows.
        scope.launch(uiDispatcher) {
            controller.update {
                it.copy(pickerAddress = picker)
            }
        }
    }

    // The click value holds the index of the address to remove.
    fun clickIcon(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>,
        clickData: ClickData?
    ) {
        // A null click does nothing.
        clickData ?: return
        val scope = controller.scope()
        scope.launch(uiDispatcher) {
            val casted = flow.value
            // Only the entry at the parsed index is removed, so [A, B, C] with value "1" gives [A,
            // C]. An index outside the list leaves it unchanged, and a null value emits nothing.
            if (casted is FormLocationMulti) {
                (clickData as ClickData.Default).value?.toInt()?.let { index ->
                    flow.emit(casted.copy(data = casted.data.copy(listAddressListItem = casted.data.listAddressListItem.filterIndexed { indexFiltered, _ ->
                        indexFiltered != index
                    })))
                }
            }
        }
    }
}
