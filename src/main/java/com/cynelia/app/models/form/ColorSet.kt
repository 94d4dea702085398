/*
 * Groups named color roles into nested enums that all implement one sealed interface. A single
 * ColorSet parameter can take a value from any group, and a when over ColorSet can check it
 * exhaustively by group.
 */
package com.cynelia.app.models.form

sealed interface ColorSet {

    enum class Brand: ColorSet {
        PRIMARY,
        SECONDARY,
    }

    enum class Neutral: ColorSet {
        BLACK,
        WHITE,
        WHITE_TRANSPARENCY,
    }

    /**
     * Some constant names repeat across groups, such as SECONDARY in Brand, Background and Label,
     * or GREEN in Background and Other. A value is therefore told apart by its enum type as well
     * as by its name.
     */
    enum class Background: ColorSet {
        PRIMARY_WHITE,
        PRIMARY_DARK,
        SECONDARY,
        TERTIARY,
        DISABLED,
        GREEN,
        PLACEHOLDER,
    }

    enum class Border: ColorSet {
        BRIGHT,
        DUSKY,
        TOP_BOTTOM,
    }

    enum class Label: ColorSet {
        PRIMARY_DARK,
        PRIMARY_WHITE,
        SECONDARY,
        SECONDARY_GREEN,
        TERTIARY,
    }

    enum class Tags: ColorSet {
        PINK,
        RED,
        BRAND,
    }

    enum class Info: ColorSet {
        DEFAULT,
    }

    enum class Functional: ColorSet {
        SUCCESS,
        WARNING,
        ERROR,
    }

    enum class Classification: ColorSet {
        VERY_ACTIVE,
        ACTIVE,
        NORMAL,
        LOW_ACTIVE,
        VERY_LOW_ACTIVE,
        NOT_SPECIFIED,
    }

    enum class Other  : ColorSet {
        NONE,
        GOLD,
        BLUE,
        BLUE_DARK,
        PURPLE,
        GREEN,
        TRANSPARENT,
    }
}
