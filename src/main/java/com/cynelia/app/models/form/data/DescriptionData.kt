/*
 * Describes a label and value pair in which either text may be missing, and each text carries its
 * own style. Both default styles use the regular large body font. They differ only in colour:
 * secondary for the label and primary dark for the value. The companion supplies sample lists that
 * mix short and long text on each side.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.LabelConfig

/**
 * Both texts are nullable, so a row can carry only a value or only a label, and a style still
 * applies to whichever side is present.
 */
data class DescriptionData(
    val label: String? = null,
    val labelConfig: LabelConfig = LabelConfig(
        fontSet = FontSet.BODY_L_REGULAR,
        color = ColorSet.Label.SECONDARY
    ),
    val value: String? = null,
    val valueConfig: LabelConfig = LabelConfig(
        fontSet = FontSet.BODY_L_REGULAR,
        color = ColorSet.Label.PRIMARY_DARK
    )
) {
    companion object {
        /**
         * The samples cover short against long text on each side, and one omits the label to cover
         * the null-label case. The last two pass styles identical to the defaults, so under
         * data-class equality they match the first sample's style and content.
         */
        fun mocks(): List<DescriptionData> = listOf(
            DescriptionData(label = "label", value = "value"),
            DescriptionData(
                label = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Pellentesque auctor.",
                value = "Lorem ipsum dolor sit amet, consec\u0020tetur adipi\u0020scing elit. Pellen\u0020tesque auctor."
            ),
            DescriptionData(
                label = "label",
                value = "Lorem ipsum dolor sit amet, consec\u0020tetur adipi\u0020scing elit. Pelle\u0020ntesque auctor."
            ),
            DescriptionData(
                label = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Pellentesque auctor.",
                value = "value"
            ),
            DescriptionData(value = "value"),
            DescriptionData(
                label = "label",
                labelConfig = LabelConfig(
                    fontSet = FontSet.BODY_L_REGULAR,
                    color = ColorSet.Label.SECONDARY
                ),
                value = "value",
                valueConfig = LabelConfig(
                    fontSet = FontSet.BODY_L_REGULAR,
                    color = ColorSet.Label.PRIMARY_DARK
                )
            ),
            DescriptionData(
                label = "label",
                labelConfig = LabelConfig(
                    fontSet = FontSet.BODY_L_REGULAR,
                    color = ColorSet.Label.SECONDARY
                ),
                value = "value",
                valueConfig = LabelConfig(
                    fontSet = FontSet.BODY_L_REGULAR,
                    color = ColorSet.Label.PRIMARY_DARK
                )
            )
        )
    }
}
