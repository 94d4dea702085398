/*
 * Holds a form label's text and display settings. By default it uses a semi-bold body font, a
 * primary dark color, no icon and left alignment, and it is not required and is enabled. The
 * companion builds instances from nullable text or as sample data.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.HorizontalAlignmentSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig

data class LabelData(
    val label: String,
    val labelConfig: LabelConfig = LabelConfig(
        FontSet.BODY_L_SEMI_BOLD,
        ColorSet.Label.PRIMARY_DARK
    ),
    val icon: IconConfig? = null,
    val isRequired: Boolean = false,
    val horizontalAlignment: HorizontalAlignmentSet = HorizontalAlignmentSet.LEFT,
    val enabled: Boolean = true
) {
    companion object {
        /**
         * A null text becomes an empty label, so the label is never null. All other settings keep
         * their constructor defaults.
         */
        fun default(text: String?): LabelData = LabelData(text ?: "")
        fun mock(): LabelData = LabelData("Label")
        /**
         * These samples combine an icon, the required flag and center or right alignment, each
         * with the default font and color.
         */
        fun mocks(): List<LabelData> = listOf(
            LabelData("Label", icon = IconConfig(IconSet.PICKER, ColorSet.Label.PRIMARY_DARK)),
            LabelData("Label required", isRequired = true),
            LabelData("Label center", horizontalAlignment = HorizontalAlignmentSet.CENTER),
            LabelData("Label center required", isRequired = true, horizontalAlignment = HorizontalAlignmentSet.CENTER),
            LabelData("Label center required icon", icon = IconConfig(IconSet.PICKER, ColorSet.Label.PRIMARY_DARK),isRequired = true, horizontalAlignment = HorizontalAlignmentSet.CENTER),
            LabelData("Label right required icon", icon = IconConfig(IconSet.PICKER, ColorSet.Label.PRIMARY_DARK),isRequired = true, horizontalAlignment = HorizontalAlignmentSet.RIGHT),
        )
    }
}
