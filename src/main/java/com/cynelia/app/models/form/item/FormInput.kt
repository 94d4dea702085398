/*
 * Builds an input form item, normalising its text first, and registers it with the helper as a
 * state flow.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.screen.common.form.helper.IFormHelper

import kotlinx.coroutines.flow.StateFlow

data class FormInput(
    override val id: Int,
    val focus: Boolean = false,
    val data: InputData,
) : FormItem() {

    companion object {
        fun create(
            helper: IFormHelper,
            forceId: Int? = null,
            data: InputData
        ): StateFlow<FormInput> {
            // Commas become dots, so "3,5" turns into "3.5"; a null text stays null.
            val text = data.text?.replace(',', '.')
            val formInput = FormInput(
                forceId ?: helper.nextItemId(),
                data = data.copy(
                    text = text
                ),
            )
            return helper.addFlowItem(formInput)
        }
    }
}
