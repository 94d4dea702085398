/*
 * Pairs an information row with the form items it can reveal, plus an enabled flag. The expanded
 * state is not stored as its own field. It is read from the row's right icon, so anything that
 * toggles expansion has to swap that icon between the up and down arrows.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.item.FormItem

data class ExpandData(
    val infoData: InformationData,
    val items: List<FormItem> = emptyList(),
    val enabled: Boolean = true
) {
    /**
     * Returns false when items is empty, even with an up arrow, and false when iconRight is null.
     * Both samples below have no items and a down arrow, so each reports collapsed.
     */
    fun isExpand(): Boolean = items.isNotEmpty() && infoData.iconRight?.icon == IconSet.ARROW_UP

    companion object {
        fun mocks(): List<ExpandData> = listOf(
            ExpandData(
                infoData = InformationData(
                    label = "DPE",
                    value = "B",
                    subValue = "16/04/24",
                    iconRight = IconConfig(icon = IconSet.ARROW_DOWN, color = ColorSet.Label.PRIMARY_DARK)
                ),
            ),
            ExpandData(
                infoData = InformationData(
                    label = "GES",
                    value = "F",
                    subValue = null,
                    iconRight = IconConfig(icon = IconSet.ARROW_DOWN, color = ColorSet.Label.PRIMARY_DARK)
                ),
            )
        )
    }
}
