/*
 * Declares the named color roles, grouped by purpose, that a theme palette must supply as Compose
 * Color values. PaletteDark and PaletteLight both implement it. UI code that reads a role through
 * a Palette reference gets that variant's color without knowing which variant it holds.
 */
package com.cynelia.app.android.ui.design.palette

import androidx.compose.ui.graphics.Color

/**
 * Every member is an abstract read-only property, so a role added here must be overridden in each
 * implementation or the build fails.
 */
interface Palette {
    // Brand
    val brandPrimary: Color
    val brandSecondary: Color

    // Functional
    val functionalSuccess: Color
    val functionalWarning: Color
    val functionalError: Color

    // Neutral
    val neutralBlack: Color
    val neutralWhite: Color
    val neutralWhiteTransparency: Color

    // Other
    val otherGold: Color
    val otherBlue: Color
    val otherBlueDark: Color
    val otherPurple: Color
    val otherGreen: Color
    val otherTransparent: Color
    val otherPink: Color

    // Label
    val labelPrimaryDark: Color
    /**
     * PaletteLight gives this role white and labelPrimaryDark grey700, while PaletteDark swaps the
     * two, so these role names match their colors only in the light palette.
     */
    val labelPrimaryWhite: Color
    val labelSecondary: Color
    val labelSecondaryGreen: Color
    val labelTertiary: Color
    val labelDisabled: Color

    // Background
    val bgPrimaryWhite: Color
    val bgPrimaryDark: Color
    val bgSecondary: Color
    val bgTertiary: Color
    val bgDisabled: Color
    val bgGreen: Color
    val bgPlaceholder: Color
    val bgDefaultSecondary: Color
    val bgErrorDefault: Color

    // Classification
    val classificationVeryActive: Color
    val classificationActive: Color
    val classificationNormal: Color
    val classificationLowActive: Color
    val classificationVeryLowActive: Color
    val classificationUndisclosed: Color

    // Border
    val borderBright: Color
    val borderDusky: Color
    val borderTopBottom: Color

    // Tags
    val tagsInvertRed: Color
    val tagsInvertBrand: Color

    // Infos
    val infoBgBlue: Color
    val infoBlue: Color
}
