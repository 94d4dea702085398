/*
 * Holds a list of choices as one form item, empty by default; create takes a fresh id from the
 * helper but wraps the item in its own MutableStateFlow without calling addFlowItem.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.common.Choice
import com.cynelia.app.screen.common.form.helper.IFormHelper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class FormLabelFlow(
    override val id: Int,
    val labels: List<Choice> = listOf(),
) : FormItem() {
    companion object {
        fun create(helper: IFormHelper, labels: List<Choice>): StateFlow<FormLabelFlow> {
            return MutableStateFlow(FormLabelFlow(helper.nextItemId(), labels))
        }
    }
}
