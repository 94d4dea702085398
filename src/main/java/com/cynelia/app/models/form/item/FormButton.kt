/*
 * Models a form button that holds only an id and display data and hands its click handling to its
 * ButtonValue. Instances are built through create, which takes an id from the helper, registers
 * the item and returns the helper's flow cast to the button type.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class FormButton(
    override val id: Int,
    val data: ButtonData,
    val buttonValue: ButtonValue
) : FormItem() {

    companion object {
        fun create(
            helper: IFormHelper,
            data: ButtonData,
            buttonValue: ButtonValue
        ): StateFlow<FormButton> {
            // The id is taken before addFlowItem is called, so the item is registered with its
            // final id.
            val formButton = FormButton(helper.nextItemId(), data, buttonValue)
            return helper.addFlowItem(formButton) as StateFlow<FormButton>
        }
    }

    fun click(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>,
        clickData: ClickData?
    ) {
        // This item and its flow are passed so the ButtonValue can read the item and emit a
        // replacement into the same flow.
        buttonValue.click(
            flow = flow,
            formItem = this,
            controller = controller,
            clickData = clickData
        )
    }

    fun clickIcon(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>,
        clickData: ClickData?
    ) {
    }
}
