/*
 * Builds InformationData rows in four styles, plus a sample list that uses them. Each builder sets
 * every InformationData field itself, so callers pass only the texts and, where needed, an icon,
 * and iconLeft is null in all of them. default, web and valid share the same label, value and
 * sub-value styles. They differ in which texts they accept and in the right-hand icon. entryPlus
 * swaps the label and value styles so that the label becomes the emphasised text. mock calls the
 * builders with short, long and missing texts and adds one disabled row made with copy.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.toIconConfig

object FactoryInformationData {

    /**
     * The disabled entry is a valid row with only enabled changed through copy, so its styles and
     * icon match the row above it; the other rows mix present and absent label, value and
     * sub-value texts.
     */
    fun mock() = listOf(
        default("value", "subValue", "label"),
        default("value", "subValue"),
        default("value", label = "label"),
        default(
            value = "Lorem ipsum dolor sit amet, consec tetur adipi scing elit. Pellen tesque auctor.",
            label = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Pellentesque auctor.",
        ),
        default(
            value = "Lorem ipsum dolor sit amet, consec tetur adipi scing elit. Pelle ntesque auctor.",
            label = "label",
        ),
        default(
            value = "value",
            label = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Pellentesque auctor.",
        ),
        default("value"),
        web(value = "value", subValue = "subValue", icon = IconSet.LOCK),
        web(value = "value", icon = IconSet.BEACH),
        valid(label = "label", icon = IconSet.ARROW_UP),
        valid(label = "Disabled", icon = IconSet.ARROW_UP).copy(
            enabled = false
        ),
        entryPlus(label = "Langues", value = "Français"),
    )

    /**
     * A text-only row with no icons; subValue and label default to null, so default("value") gives
     * a row with only the value set.
     */
    fun default(
        value: String,
        subValue: String? = null,
        label: String? = null,
    ) = InformationData(
        label = label,
        labelConfig = LabelConfig(
            fontSet = FontSet.BODY_L_REGULAR,
            color = ColorSet.Label.SECONDARY
        ),
        value = value,
        valueConfig = LabelConfig(
            fontSet = FontSet.BODY_L_SEMI_BOLD,
            color = ColorSet.Label.PRIMARY_DARK,
        ),
        subValue = subValue,
        subValueConfig = LabelConfig(
            fontSet = FontSet.TITLE_S,
            color = ColorSet.Label.SECONDARY,
        ),
        iconLeft = null,
        iconRight = null,
    )

    /**
     * Same styles as default, but the label is always null and the given icon sits on the right,
     * tinted with the secondary label colour.
     */
    fun web(
        value: String,
        subValue: String? = null,
        icon: IconSet,
    ) = InformationData(
        label = null,
        labelConfig = LabelConfig(
            fontSet = FontSet.BODY_L_REGULAR,
            color = ColorSet.Label.SECONDARY
        ),
        value = value,
        valueConfig = LabelConfig(
            fontSet = FontSet.BODY_L_SEMI_BOLD,
            color = ColorSet.Label.PRIMARY_DARK,
        ),
        subValue = subValue,
        subValueConfig = LabelConfig(
            fontSet = FontSet.TITLE_S,
            color = ColorSet.Label.SECONDARY,
        ),
        iconLeft = null,
        iconRight = icon.toIconConfig(ColorSet.Label.SECONDARY),
    )

    /**
     * A label-only row: value and subValue are null, and the right icon is tinted with the brand
     * primary colour rather than a label colour.
     */
    fun valid(
        label: String,
        icon: IconSet,
    ) = InformationData(
        label = label,
        labelConfig = LabelConfig(
            fontSet = FontSet.BODY_L_REGULAR,
            color = ColorSet.Label.SECONDARY,
        ),
        value = null,
        valueConfig = LabelConfig(
            fontSet = FontSet.BODY_L_SEMI_BOLD,
            color = ColorSet.Label.PRIMARY_DARK,
        ),
        subValue = null,
        subValueConfig = LabelConfig(
            fontSet = FontSet.TITLE_S,
            color = ColorSet.Label.SECONDARY,
        ),
        iconLeft = null,
        iconRight = icon.toIconConfig(ColorSet.Brand.PRIMARY),
    )

    /**
     * The label is semi-bold primary-dark and the value is regular secondary, the reverse of
     * default. The right icon is always PICKER, built directly as an IconConfig rather than
     * through toIconConfig.
     */
    fun entryPlus(
        label: String,
        value: String,
    ) = InformationData(
        label = label,
        labelConfig = LabelConfig(
            fontSet = FontSet.BODY_L_SEMI_BOLD,
            color = ColorSet.Label.PRIMARY_DARK,
        ),
        value = value,
        valueConfig = LabelConfig(
            fontSet = FontSet.BODY_L_REGULAR,
            color = ColorSet.Label.SECONDARY,
        ),
        subValue = null,
        subValueConfig = LabelConfig(
            fontSet = FontSet.BODY_L_REGULAR,
            color = ColorSet.Label.SECONDARY,
        ),
        iconLeft = null,
        iconRight = IconConfig(
            icon = IconSet.PICKER,
            color = ColorSet.Label.SECONDARY,
        ),
    )
}
