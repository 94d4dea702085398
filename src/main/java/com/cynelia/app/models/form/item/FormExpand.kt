/*
 * Models an expandable form item whose click flips the right-hand arrow in its info data between
 * down and up, then emits the changed copy into the item's flow. It reads the current item from
 * flow.value instead of from this instance, so each click builds on whatever was last emitted. The
 * create method registers the item with the helper's next id.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.uiDispatcher
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.data.ExpandData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.form.helper.IFormHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

data class FormExpand(
    override val id: Int,
    val data: ExpandData
) : FormItem() {

    companion object {
        fun create(
            helper: IFormHelper,
            data: ExpandData
        ): StateFlow<FormExpand> {
            val formCheck = FormExpand(helper.nextItemId(), data)
            return helper.addFlowItem(formCheck) as StateFlow<FormExpand>
        }
    }

    fun click(
        flow: MutableStateFlow<FormItem>,
        controller: IUpdatable<FormState, FormEvent>
    ) {
        // If the flow currently holds a different item type, the click is ignored.
        val formExpand = flow.value as? FormExpand ?: return
        // The icon is read before launching, so the direction is decided from the value at click
        // time.
        val iconRight = formExpand.data.infoData.iconRight
        // ARROW_DOWN becomes ARROW_UP, and anything else, including a null iconRight or ARROW_UP,
        // becomes ARROW_DOWN; both results use PRIMARY_DARK whatever the previous color was.
        controller.scope().launch(uiDispatcher) {
            // Flip the arrow between down and up
            val newExpand = formExpand.copy(
                data = formExpand.data.copy(
                    infoData = formExpand.data.infoData.copy(
                        iconRight = if (iconRight?.icon == IconSet.ARROW_DOWN) IconConfig(
                            icon = IconSet.ARROW_UP,
                            color = ColorSet.Label.PRIMARY_DARK
                        ) else IconConfig(
                            icon = IconSet.ARROW_DOWN,
                            color = ColorSet.Label.PRIMARY_DARK
                        )
                    )
                )
            )
            // Emitting replaces the flow's value, so collectors of that flow receive the flipped
            // item.
            flow.emit(newExpand)
        }
    }
}
