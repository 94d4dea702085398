/*
 * A spacer row whose size defaults to 16 both in the constructor and in create. create draws its
 * id from the helper but wraps the item in a plain MutableStateFlow instead of registering it.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.screen.common.form.helper.IFormHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class FormSpace(
    override val id: Int,
    val size: Int = 16
) : FormItem() {

    companion object {
        fun create(helper: IFormHelper, size: Int = 16): StateFlow<FormSpace> {
            return MutableStateFlow<FormSpace>(
                FormSpace(
                    id = helper.nextItemId(),
                    size = size
                )
            )
        }
    }
}
