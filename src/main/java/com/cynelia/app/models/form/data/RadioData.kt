/*
 * Describes one radio-style form field and supplies sample instances of it. A RadioData bundles
 * the selectable choices, the currently selected id, how the choices are drawn (radio buttons or
 * chips), how they are laid out and whether the field accepts input. The companion's mocks()
 * builds five such fields from the same two choices, varying only the selection, display, layout
 * and enabled flag.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayRadioSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet

/**
 * selectedId is a plain string with no default. Nothing in this class checks it against the
 * entries of labels, and labels defaults to an empty list.
 */
data class RadioData(
    val labels: List<Choice> = listOf(),
    val selectedId: String,
    val display: DisplayRadioSet,
    val disposition: DispositionSet,
    val enabled: Boolean = true
) {
    companion object {
        /**
         * Builds five fields that share two choices, "1"/"Actif" and "0"/"Inactif", both using the
         * TIMER icon in PRIMARY_DARK. Each selectedId is one of those first arguments. The fields
         * cover RADIO with VERTICAL and FLOW layouts and CHIP with VERTICAL, FLOW and HORIZONTAL
         * layouts, and every FLOW example is disabled.
         */
        fun mocks() = listOf(
            RadioData(
                listOf(
                    Choice("1", "Actif", iconConfig = IconConfig(IconSet.TIMER, ColorSet.Label.PRIMARY_DARK)),
                    Choice("0", "Inactif", iconConfig = IconConfig(IconSet.TIMER, ColorSet.Label.PRIMARY_DARK))
                ),
                selectedId = "1",
                DisplayRadioSet.RADIO,
                DispositionSet.VERTICAL,
                enabled = true
            ),
            RadioData(
                listOf(
                    Choice("1", "Actif", iconConfig = IconConfig(IconSet.TIMER, ColorSet.Label.PRIMARY_DARK)),
                    Choice("0", "Inactif", iconConfig = IconConfig(IconSet.TIMER, ColorSet.Label.PRIMARY_DARK))
                ),
                selectedId = "1",
                DisplayRadioSet.RADIO,
                DispositionSet.FLOW,
                enabled = false
            ),
            RadioData(
                listOf(
                    Choice("1", "Actif", iconConfig = IconConfig(IconSet.TIMER, ColorSet.Label.PRIMARY_DARK)),
                    Choice("0", "Inactif", iconConfig = IconConfig(IconSet.TIMER, ColorSet.Label.PRIMARY_DARK))
                ),
                selectedId = "0",
                DisplayRadioSet.CHIP,
                DispositionSet.VERTICAL,
                enabled = true
            ),
            RadioData(
                listOf(
                    Choice("1", "Actif", iconConfig = IconConfig(IconSet.TIMER, ColorSet.Label.PRIMARY_DARK)),
                    Choice("0", "Inactif", iconConfig = IconConfig(IconSet.TIMER, ColorSet.Label.PRIMARY_DARK))
                ),
                selectedId = "1",
                DisplayRadioSet.CHIP,
                DispositionSet.FLOW,
                enabled = false
            ),
            RadioData(
                listOf(
                    Choice("1", "Actif", iconConfig = IconConfig(IconSet.TIMER, ColorSet.Label.PRIMARY_DARK)),
                    Choice("0", "Inactif", iconConfig = IconConfig(IconSet.TIMER, ColorSet.Label.PRIMARY_DARK))
                ),
                selectedId = "0",
                DisplayRadioSet.CHIP,
                DispositionSet.HORIZONTAL,
                enabled = true
            )
        )
    }
}
