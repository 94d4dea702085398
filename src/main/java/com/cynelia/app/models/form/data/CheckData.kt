/*
 * Describes the state of one group of selectable choices: the options shown, which ids are
 * selected or disabled, and how the group is laid out and drawn. Selection and disabling are
 * tracked as lists of Choice id strings kept apart from the labels themselves. Changing the
 * selection therefore means copying the instance with new id lists, not editing a Choice. A
 * companion object supplies five fixed sample instances that vary display, disposition, selection
 * and enabled state.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayCheckSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.item.CheckValue

/**
 * Every field but display and disposition has a default, so callers must pick those two. Nothing
 * in this class checks that an id in selectedIds or disabledIds exists in labels, that the two
 * lists are disjoint, or that ids are unique. The empty defaults give a group with no options and
 * nothing selected. editable defaults to false while enabled defaults to true, and the two flags
 * are set independently of each other.
 */
data class CheckData(
    val checkValue: CheckValue = CheckValue.Default,
    val labels: List<Choice> = listOf(),
    val selectedIds: List<String> = listOf(),
    val disabledIds: List<String> = listOf(),
    val display: DisplayCheckSet,
    val disposition: DispositionSet,
    val enabled: Boolean = true,
    val editable: Boolean = false
) {
    /**
     * Holds sample data only and keeps no state of its own.
     */
    companion object {
        /**
         * Builds a new list on each call with five instances that share the same two choices, ids
         * "1" and "0", each with the TIMER icon in PRIMARY_DARK. They cover CHECK with VERTICAL
         * and FLOW, then CHIP with VERTICAL, FLOW and HORIZONTAL. The two FLOW cases are disabled
         * and the other three are enabled. The selected id is "1" for the first, second and fourth
         * instances and "0" for the third and fifth. No mock sets disabledIds, editable or
         * checkValue, so those keep their defaults.
         */
        fun mocks() = listOf(
            CheckData(
                labels = listOf(
                    Choice(
                        "1", "Actif",
                        iconConfig = IconConfig(
                            icon = IconSet.TIMER,
                            color = ColorSet.Label.PRIMARY_DARK
                        )
                    ),
                    Choice(
                        "0", "Inactif",
                        iconConfig = IconConfig(
                            icon = IconSet.TIMER,
                            color = ColorSet.Label.PRIMARY_DARK
                        )
                    )

                ),
                selectedIds = listOf("1"),
                display = DisplayCheckSet.CHECK,
                disposition = DispositionSet.VERTICAL,
                enabled = true
            ),

            CheckData(
                labels = listOf(
                    Choice(
                        "1", "Actif",
                        iconConfig = IconConfig(
                            icon = IconSet.TIMER,
                            color = ColorSet.Label.PRIMARY_DARK
                        )
                    ),
                    Choice(
                        "0", "Inactif",
                        iconConfig = IconConfig(
                            icon = IconSet.TIMER,
                            color = ColorSet.Label.PRIMARY_DARK
                        )
                    )

                ),
                selectedIds = listOf("1"),
                display = DisplayCheckSet.CHECK,
                disposition = DispositionSet.FLOW,
                enabled = false
            ),

            CheckData(
                labels = listOf(
                    Choice(
                        "1", "Actif",
                        iconConfig = IconConfig(
                            icon = IconSet.TIMER,
                            color = ColorSet.Label.PRIMARY_DARK
                        )
                    ),
                    Choice(
                        "0", "Inactif",
                        iconConfig = IconConfig(
                            icon = IconSet.TIMER,
                            color = ColorSet.Label.PRIMARY_DARK
                        )
                    )

                ),
                selectedIds = listOf("0"),
                display = DisplayCheckSet.CHIP,
                disposition = DispositionSet.VERTICAL,
                enabled = true
            ),

            CheckData(
                labels = listOf(
                    Choice(
                        "1", "Actif",
                        iconConfig = IconConfig(
                            icon = IconSet.TIMER,
                            color = ColorSet.Label.PRIMARY_DARK
                        )
                    ),
                    Choice(
                        "0", "Inactif",
                        iconConfig = IconConfig(
                            icon = IconSet.TIMER,
                            color = ColorSet.Label.PRIMARY_DARK
                        )
                    )

                ),
                selectedIds = listOf("1"),
                display = DisplayCheckSet.CHIP,
                disposition = DispositionSet.FLOW,
                enabled = false
            ),

            CheckData(
                labels = listOf(
                    Choice(
                        "1", "Actif",
                        iconConfig = IconConfig(
                            icon = IconSet.TIMER,
                            color = ColorSet.Label.PRIMARY_DARK
                        )
                    ),
                    Choice(
                        "0", "Inactif",
                        iconConfig = IconConfig(
                            icon = IconSet.TIMER,
                            color = ColorSet.Label.PRIMARY_DARK
                        )
                    )

                ),
                selectedIds = listOf("0"),
                display = DisplayCheckSet.CHIP,
                disposition = DispositionSet.HORIZONTAL,
                enabled = true
            )
        )
    }
}
