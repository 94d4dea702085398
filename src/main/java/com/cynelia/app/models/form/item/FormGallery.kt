/*
 * A form item that shows a gallery and tracks which gallery type is selected. create builds it
 * with an id from the helper and registers it, returning its state flow. clickIcon turns a click
 * value into a gallery type and emits an updated copy of the item into the flow, and click passes
 * the current selection to the data's listener.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.models.form.data.GalleryData
import com.cynelia.app.models.product.detail.ProductGalleryType
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

data class FormGallery(
    override val id: Int,
    val data: GalleryData
) :
    FormItem() {

    fun click(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>,
        clickData: ClickData?
    ) {
        // Nothing happens when no gallery is selected yet.
        data.selectedGallery?.let { data.listener.invoke(it) }
    }

    fun clickIcon(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>,
        clickData: ClickData?
    ) {
        when (clickData) {
            is ClickData.Default -> {
                val galleryType = clickData.value?.run {
                    // Matching is against the exact enum constant name, so a null or unknown value
                    // gives null and nothing is emitted.
                    ProductGalleryType.values().firstOrNull() { it.name == this }
                }

                galleryType?.let {
                    controller.scope().launch(uiDispatcher) {
                        // The item is replaced by a copy rather than changed in place, so the flow
                        // sees a new value and notifies collectors.
                        flow.emit(copy(data = data.copy(selectedGallery = it)))
                    }
                }
            }
            else -> Unit
        }
    }


    companion object {
        fun create(
            helper: IFormHelper,
            data: GalleryData
        ): StateFlow<FormGallery> {
            return helper.addFlowItem(FormGallery(helper.nextItemId(), data))
        }
    }
}
