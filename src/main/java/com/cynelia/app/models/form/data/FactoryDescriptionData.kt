package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.LabelConfig

object FactoryDescriptionData {

    /**
     * The title is styled as a secondary label above the value; a null label leaves the title
     * empty and shows only the value.
     */
    fun default(
        value: String,
        label: String? = null,
    ): DescriptionData {
        return DescriptionData(
            title = label,
            titleConfig = LabelConfig(
                fontSet = FontSet.BODY_L_REGULAR,
                colorSet = ColorSet.Label.SECONDARY,
            ),
            mainText = value,
            mainTextConfig = LabelConfig(
                fontSet = FontSet.BODY_L_SEMI_BOLD,
                colorSet = ColorSet.Label.PRIMARY_DARK,
            ),
        )
    }
}
