/*
 * Holds what a header shows: an optional leading icon, an optional title and counter with their
 * text styles, trailing actions and a separator flag. The factories none, detail and modal differ
 * only in the leading icon (null, BACK or CLOSE), leaving styles and separator at their defaults.
 * The companion builds sample headers from them at initialization and collects them in mocks.
 */
package com.cynelia.app.models.header

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig

/**
 * Every field has a default, so HeaderData() is a header with no icon, title, counter or actions
 * that still shows a separator.
 */
data class HeaderData(
    val iconConfig: IconConfig? = null,
    val title: String? = null,
    val titleConfig: LabelConfig = LabelConfig(fontSet = FontSet.TITLE_L, color = ColorSet.Label.PRIMARY_DARK),
    val counter: String? = null,
    val counterConfig: LabelConfig = LabelConfig(fontSet = FontSet.TITLE_ML, color = ColorSet.Label.SECONDARY),
    val actions: List<HeaderActionType> = emptyList(),
    val hasSeparator: Boolean = true,
) {
    companion object {
        /**
         * Uses none, so this sample has no leading icon and an empty action list.
         */
        private var titleWithoutAction = none("Lorem ipsum dolor sit amet", "32")
        /**
         * Each action sample pairs an Icon with id 0 and a Value with id 1, the Value taking the
         * brand color through its color-only constructor.
         */
        private var detailTitle = detail("Lorem ipsum dolor sit amet", "32", actions = listOf(
            HeaderActionType.Icon(0, IconConfig(IconSet.PICKER, color = ColorSet.Label.PRIMARY_DARK)),
            HeaderActionType.Value(1, "Lorem", ColorSet.Brand.PRIMARY),
        ))
        private var detailWithoutTitle = detail(null, "32", actions = listOf(
            HeaderActionType.Icon(0, IconConfig(IconSet.PICKER, color = ColorSet.Label.PRIMARY_DARK)),
            HeaderActionType.Value(1, "Lorem", ColorSet.Brand.PRIMARY),
        ))
        private var modalTitle = detail("Lorem ipsum dolor sit amet", "32", actions = listOf(
            HeaderActionType.Icon(0, IconConfig(IconSet.PICKER, color = ColorSet.Label.PRIMARY_DARK)),
            HeaderActionType.Value(1, "Lorem", ColorSet.Brand.PRIMARY),
        ))
        private var modalWithoutTitle = detail(null, "32", actions = listOf(
            HeaderActionType.Icon(0, IconConfig(IconSet.PICKER, color = ColorSet.Label.PRIMARY_DARK)),
            HeaderActionType.Value(1, "Lorem", ColorSet.Brand.PRIMARY),
        ))
        /**
         * Calls the constructor directly, so iconConfig stays null as with none.
         */
        private var noNav = HeaderData(
            title = "Title short",
            counter = "32",
            actions = listOf(
                HeaderActionType.Icon(0, IconConfig(IconSet.PICKER, color = ColorSet.Label.PRIMARY_DARK)),
                HeaderActionType.Value(1, "Lorem", ColorSet.Brand.PRIMARY),
            )
        )
        private var noNavWithoutTitle = HeaderData(
            title = null,
            counter = "32",
            actions = listOf(
                HeaderActionType.Icon(0, IconConfig(IconSet.PICKER, color = ColorSet.Label.PRIMARY_DARK)),
                HeaderActionType.Value(1, "Lorem", ColorSet.Brand.PRIMARY),
            )
        )

        /**
         * Lists the seven samples in declaration order; it must stay below them, since companion
         * initializers run top to bottom.
         */
        var mocks = listOf<HeaderData>(
            titleWithoutAction,
            detailTitle,
            detailWithoutTitle,
            modalTitle,
            modalWithoutTitle,
            noNav,
            noNavWithoutTitle,
        )

        /**
         * With no arguments this equals HeaderData(), since the data class compares by fields and
         * every field matches the defaults.
         */
        fun none(
            title: String? = null,
            counter: String? = null,
            actions: List<HeaderActionType> =  emptyList()
        ): HeaderData {
            return HeaderData(
                iconConfig = null,
                title = title,
                counter = counter,
                actions = actions
            )
        }

        /**
         * The leading icon is BACK in the SECONDARY color; e.g. detail("Home") gives BACK, title
         * Home, no counter and no actions.
         */
        fun detail(
            title: String? = null,
            counter: String? = null,
            actions: List<HeaderActionType> =  emptyList()
        ): HeaderData {
            return HeaderData(
                iconConfig = IconConfig(IconSet.BACK, color = ColorSet.Label.SECONDARY),
                title = title,
                counter = counter,
                actions = actions
            )
        }

        /**
         * Same as detail except the leading icon is CLOSE.
         */
        fun modal(
            title: String? = null,
            counter: String? = null,
            actions: List<HeaderActionType> = emptyList()
        ): HeaderData {
            return HeaderData(
                iconConfig = IconConfig(IconSet.CLOSE, color = ColorSet.Label.SECONDARY),
                title = title,
                counter = counter,
                actions = actions
            )
        }
    }
}
