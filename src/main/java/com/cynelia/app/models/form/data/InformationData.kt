/*
 * Holds what one information row shows: optional label, value and sub-value texts, each with its
 * own LabelConfig for font and colour, optional left and right icons, an optional InformationValue
 * and an enabled flag. The defaults set the label to a regular body font in secondary colour, the
 * value to semi-bold body in primary dark and the sub-value to a small title font in secondary
 * colour, so callers pass only the texts and icons they need. The companion's mocks() builds a
 * fixed list of instances that cover different mixes of present and absent fields.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.item.InformationValue

/**
 * Each text and its config are separate fields, so a config is still carried when its text is null
 * and can be set with no text to apply it to. As a data class, two instances with equal fields
 * compare equal, and copy() can change one field, such as enabled, while keeping the rest.
 */
data class InformationData(
    val label: String? = null,

    val labelConfig: LabelConfig = LabelConfig(
        fontSet = FontSet.BODY_L_REGULAR,
        color = ColorSet.Label.SECONDARY,
    ),

    val value: String? = null,

    val valueConfig: LabelConfig = LabelConfig(
        fontSet = FontSet.BODY_L_SEMI_BOLD,
        color = ColorSet.Label.PRIMARY_DARK,
    ),

    val subValue: String? = null,

    val subValueConfig: LabelConfig = LabelConfig(
        fontSet = FontSet.TITLE_S,
        color = ColorSet.Label.SECONDARY,
    ),

    val iconLeft: IconConfig? = null,
    val iconRight: IconConfig? = null,

    val informationValue: InformationValue? = null,

    val enabled: Boolean = true,
) {
    companion object {
        /**
         * Returns twelve samples: text-only rows with label, value and sub-value in different
         * mixes; long label or value texts that wrap; rows with a right icon and no label or no
         * value; and two fully set rows. The two fully set rows differ only in that the first has
         * a sub-value and the second has null. Both override the value and sub-value configs to a
         * regular body font, so the value is not semi-bold there. No sample sets informationValue
         * or enabled, so those stay null and true.
         */
        fun mocks(): List<InformationData> {
            // trimIndent strips the shared leading indent and the blank first and last lines of
            // each raw string, so each long text ends up as a single line with no leading spaces.
            return listOf(
                InformationData(
                    label = "label",
                    value = "value",
                    subValue = "subValue",
                ),
                InformationData(
                    value = "value",
                    subValue = "subValue",
                ),
                InformationData(
                    label = "label",
                    value = "value",
                ),
                InformationData(
                    label = """
                        Lorem ipsum dolor sit amet, consectetur adipiscing elit. Pellentesque auctor.
                    """.trimIndent(),
                    value = """
                        Lorem ipsum dolor sit amet, consec tetur adipi scing elit. Pellen tesque auctor.
                    """.trimIndent(),
                ),
                InformationData(
                    label = "label",
                    value = """
                        Lorem ipsum dolor sit amet, consec tetur adipi scing elit. Pelle ntesque auctor.
                    """.trimIndent(),
                ),
                InformationData(
                    label = """
                        Lorem ipsum dolor sit amet, consectetur adipiscing elit. Pellentesque auctor.
                    """.trimIndent(),
                    value = "value",
                ),
                InformationData(
                    value = "value",
                ),
                InformationData(
                    value = "value",
                    subValue = "subValue",
                    iconRight = IconConfig(
                        icon = IconSet.BEACH,
                        color = ColorSet.Label.SECONDARY
                    ),
                ),
                InformationData(
                    value = "value",
                    iconRight = IconConfig(
                        icon = IconSet.BEACH,
                        color = ColorSet.Label.SECONDARY
                    ),
                ),
                InformationData(
                    label = "label",
                    iconRight = IconConfig(
                        icon = IconSet.ARROW_UP,
                        color = ColorSet.Brand.PRIMARY
                    ),
                ),
                InformationData(
                    label = "label",
                    labelConfig = LabelConfig(
                        fontSet = FontSet.BODY_L_REGULAR,
                        color = ColorSet.Label.SECONDARY,
                    ),
                    value = "value",
                    valueConfig = LabelConfig(
                        fontSet = FontSet.BODY_L_REGULAR,
                        color = ColorSet.Label.PRIMARY_DARK,
                    ),
                    subValue = "subvalue",
                    subValueConfig = LabelConfig(
                        fontSet = FontSet.BODY_L_REGULAR,
                        color = ColorSet.Label.PRIMARY_DARK,
                    ),
                    iconLeft = IconConfig(
                        icon = IconSet.BUS,
                        color = ColorSet.Brand.PRIMARY,
                    ),
                    iconRight = IconConfig(
                        icon = IconSet.LINK,
                        color = ColorSet.Brand.PRIMARY,
                    ),
                ),
                InformationData(
                    label = "label",
                    labelConfig = LabelConfig(
                        fontSet = FontSet.BODY_L_REGULAR,
                        color = ColorSet.Label.SECONDARY,
                    ),
                    value = "value",
                    valueConfig = LabelConfig(
                        fontSet = FontSet.BODY_L_REGULAR,
                        color = ColorSet.Label.PRIMARY_DARK,
                    ),
                    subValue = null,
                    subValueConfig = LabelConfig(
                        fontSet = FontSet.BODY_L_REGULAR,
                        color = ColorSet.Label.PRIMARY_DARK,
                    ),
                    iconLeft = IconConfig(
                        icon = IconSet.BUS,
                        color = ColorSet.Brand.PRIMARY,
                    ),
                    iconRight = IconConfig(
                        icon = IconSet.LINK,
                        color = ColorSet.Brand.PRIMARY,
                    ),
                ),
            )
        }
    }
}
