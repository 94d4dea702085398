/*
 * Models a contact form item whose click only forwards its id to an optional listener stored in
 * its ContactData and never emits into the flow. The create method takes the helper's next id and
 * registers the item.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.ContactData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class FormContact(
    override val id: Int,
    val data: ContactData
) : FormItem() {
    companion object {
        fun create(
            helper: IFormHelper,
            data: ContactData
        ): StateFlow<FormContact> {
            val formContact = FormContact(helper.nextItemId(), data)
            return helper.addFlowItem(formContact) as StateFlow<FormContact>
        }
    }

    /**
     * The flow and controller parameters are not used here.
     */
    fun click(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>
    ): Unit = data.listener?.invoke(id) ?: Unit

    fun clickIcon(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>
    ) {
    }
}
