/*
 * Models an immutable on/off form item that is never changed in place: a click emits a toggled
 * copy into the caller's flow. New items are built through the companion, which takes the id from
 * the helper, uppercases the label and casts the flow the helper returns.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

data class FormSwitch(
        override val id: Int,
        val label: String,
        val active: Boolean
) : FormItem() {

    fun click(
            flow: MutableStateFlow<FormItem>,
            controller: IUpdatable<FormState, FormEvent>
    ) {
        controller.scope().launch(uiDispatcher) {
            // Emits a copy with the flag flipped, so active true becomes false, on the UI
            // dispatcher inside the controller's scope.
            flow.emit(this@FormSwitch.copy(active = !active))
        }
    }

    fun clickIcon(
            flow: MutableStateFlow<FormItem>,
            controller: IUpdatable<FormState, FormEvent>
    ) {
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        fun create(helper: IFormHelper, label: String, active: Boolean): StateFlow<FormSwitch> =
                helper.addFlowItem(
                        FormSwitch(
                                id = helper.nextItemId(),
                                label = label.uppercase(),
                                active = active
                        )
                ) as StateFlow<FormSwitch>

    }

}
