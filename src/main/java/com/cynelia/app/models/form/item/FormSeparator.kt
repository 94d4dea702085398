/*
 * A separator row with an optional icon. Unlike items built through addFlowItem, create wraps it
 * in a plain MutableStateFlow, so the helper only supplies the id.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.screen.common.form.helper.IFormHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class FormSeparator(
    override val id: Int,
    val icon: IconConfig? = null
) : FormItem() {

    companion object {
        /**
         * With no iconConfig given, the separator holds a null icon.
         */
        fun create(helper: IFormHelper, iconConfig: IconConfig? = null): StateFlow<FormSeparator> {
            return MutableStateFlow<FormSeparator>(
                FormSeparator(
                    id = helper.nextItemId(),
                    icon = iconConfig
                )
            )
        }
    }
}
