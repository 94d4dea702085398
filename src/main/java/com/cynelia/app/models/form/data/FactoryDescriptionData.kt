/*
 * Builds DescriptionData with one fixed look: the optional label in regular secondary body text
 * and the value in semi-bold primary-dark body text.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.LabelConfig

object FactoryDescriptionData {

    /**
     * Only the two texts vary between calls, and label stays null when it is not given.
     */
    fun default(
        value: String,
        label: String? = null,
    ): DescriptionData {
        return DescriptionData(
            label = label,
            labelConfig = LabelConfig(
                fontSet = FontSet.BODY_L_REGULAR,
                color = ColorSet.Label.SECONDARY,
            ),
            value = value,
            valueConfig = LabelConfig(
                fontSet = FontSet.BODY_L_SEMI_BOLD,
                color = ColorSet.Label.PRIMARY_DARK,
            ),
        )
    }
}
