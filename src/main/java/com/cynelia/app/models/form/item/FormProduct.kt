/*
 * A form row that shows a product. Clicking it asks the screen to open that product's detail by
 * sending a DisplayProductDetail event through the controller, and the row's own flow is left
 * unchanged. create takes an id from the helper and registers the item as a flow.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ProductData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

data class FormProduct(
    override val id: Int,
    val data: ProductData,
) : FormItem() {

    fun click(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>,
    ) {
        // The send runs as a coroutine on the controller's scope with uiDispatcher, so click
        // returns before the event is delivered. Only data.id is carried in the event.
        controller.scope().launch(uiDispatcher) {
            controller.send { FormEvent.DisplayProductDetail(data.id) }
        }
    }

    fun clickIcon(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>,
    ) {
        // Icon clicks are ignored
    }

    companion object {
        fun create(helper: IFormHelper, data: ProductData): StateFlow<FormProduct> {
            return helper.addFlowItem(
                FormProduct(
                    id = helper.nextItemId(),
                    data = data
                )
            )
        }
    }
}
