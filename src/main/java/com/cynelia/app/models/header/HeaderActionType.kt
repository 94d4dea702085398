/*
 * Models a header's trailing controls as two kinds, an icon or a text label, each with an Int id.
 */
package com.cynelia.app.models.header

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.LabelConfig

sealed class HeaderActionType {
    abstract val id: Int

    data class Icon(
        override val id: Int,
        val iconConfig: IconConfig
    ): HeaderActionType()

    data class Value(
        override val id: Int,
        val label: String,
        val labelConfig: LabelConfig
    ) : HeaderActionType() {

        /**
         * Builds the LabelConfig from a color alone, fixing the font to BODY_M_SEMI_BOLD; the
         * color defaults to PRIMARY_DARK.
         */
        constructor(
            id: Int,
            label: String,
            color: ColorSet = ColorSet.Label.PRIMARY_DARK
        ): this(id, label, LabelConfig(fontSet = FontSet.BODY_M_SEMI_BOLD, color))
    }

}
