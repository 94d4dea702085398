/*
 * Holds one button's label and styling: black label text, the primary brand colour set, no icon
 * and enabled by default, while the display style must always be given.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.LabelConfig

data class ButtonData(
    val label: String,
    val labelConfig: LabelConfig = LabelConfig(color = ColorSet.Neutral.BLACK),
    val iconConfig: IconConfig? = null,
    val colorSet: ColorSet = ColorSet.Brand.PRIMARY,
    val display: DisplayButtonSet,
    val enabled: Boolean = true,
)
