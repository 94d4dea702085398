/*
 * Builds ButtonData presets for four button styles. Each preset fixes the label font and colour,
 * filled or bordered display, and the base colour, and passes the enabled flag through. All four
 * share the semi-bold large body font. mocks walks every style in enabled and disabled form for
 * display.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.toIconConfig

object FactoryButtonData {
    /**
     * Entries come in pairs, enabled then disabled, per style. Secondary also gets icon variants
     * in the default and error colours, giving 2 + 2 + 6 + 2 = 12 buttons in this order.
     */
    fun mocks(): List<ButtonData> {
        return buildList {
            add(primary(label = "primary"))
            add(primary(label = "primary", enabled = false))

            add(red(label = "red"))
            add(red(label = "red", enabled = false))

            add(secondary(label = "secondary"))
            add(secondary(label = "secondary", enabled = false))
            add(secondary(label = "secondary", iconConfig = IconConfig(icon = IconSet.MAIL)))
            add(secondary(label = "secondary", iconConfig = IconConfig(icon = IconSet.MAIL), enabled = false))
            add(secondary(label = "secondary", iconConfig = IconConfig(icon = IconSet.MAIL, color = ColorSet.Functional.ERROR)))
            add(secondary(label = "secondary", iconConfig = IconConfig(icon = IconSet.MAIL, color = ColorSet.Functional.ERROR), enabled = false))

            add(error(label = "error"))
            add(error(label = "error", enabled = false))
        }
    }

    /**
     * Filled in the brand primary colour with black text. When an iconSet is given, it goes
     * through toIconConfig with the same black as the label; a null iconSet leaves iconConfig
     * null.
     */
    fun primary(label: String, iconSet: IconSet? = null, enabled: Boolean = true): ButtonData {
        return ButtonData(
            label = label,
            labelConfig = LabelConfig(
                fontSet = FontSet.BODY_L_SEMI_BOLD,
                color = ColorSet.Neutral.BLACK,
            ),
            iconConfig = iconSet?.toIconConfig(ColorSet.Neutral.BLACK),
            colorSet = ColorSet.Brand.PRIMARY,
            display = DisplayButtonSet.FILL,
            enabled = enabled
        )
    }

    /**
     * Built like primary, but filled in the error colour with white text, and a given icon also
     * uses white.
     */
    fun red(label: String, iconSet: IconSet? = null, enabled: Boolean = true): ButtonData {
        return ButtonData(
            label = label,
            labelConfig = LabelConfig(
                fontSet = FontSet.BODY_L_SEMI_BOLD,
                color = ColorSet.Neutral.WHITE,
            ),
            iconConfig = iconSet?.toIconConfig(ColorSet.Neutral.WHITE),
            colorSet = ColorSet.Functional.ERROR,
            display = DisplayButtonSet.FILL,
            enabled = enabled
        )
    }

    /**
     * Unlike the other presets, this one takes a full IconConfig, so the caller picks the icon
     * colour, as the error-coloured mocks do. The outline uses the dusky border colour with
     * primary dark text.
     */
    fun secondary(label: String, iconConfig: IconConfig? = null, enabled: Boolean = true): ButtonData {
        return ButtonData(
            label = label,
            labelConfig = LabelConfig(
                fontSet = FontSet.BODY_L_SEMI_BOLD,
                color = ColorSet.Label.PRIMARY_DARK,
            ),
            iconConfig = iconConfig,
            colorSet = ColorSet.Border.DUSKY,
            display = DisplayButtonSet.BORDER,
            enabled = enabled
        )
    }

    /**
     * Bordered rather than filled: the border, label and icon all use the error colour. red, by
     * contrast, fills the button with that same colour.
     */
    fun error(label: String, iconSet: IconSet? = null, enabled: Boolean = true): ButtonData {
        return ButtonData(
            label = label,
            labelConfig = LabelConfig(
                fontSet = FontSet.BODY_L_SEMI_BOLD,
                color = ColorSet.Functional.ERROR,
            ),
            iconConfig = iconSet?.toIconConfig(ColorSet.Functional.ERROR),
            colorSet = ColorSet.Functional.ERROR,
            display = DisplayButtonSet.BORDER,
            enabled = enabled
        )
    }
}
