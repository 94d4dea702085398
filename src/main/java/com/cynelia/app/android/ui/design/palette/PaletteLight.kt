/*
 * Supplies the light-theme value for every Palette role, mostly by pointing at shared color tokens
 * from the design package, with a few literal values. Many roles reuse the same few grey tokens,
 * so several roles always change together. The brand, functional, neutral, other and
 * classification values are shared one for one with PaletteDark, so a change to one of those roles
 * needs editing in both classes.
 */
package com.cynelia.app.android.ui.design.palette

import androidx.compose.ui.graphics.Color
import com.cynelia.app.android.ui.design.blue
import com.cynelia.app.android.ui.design.blue100
import com.cynelia.app.android.ui.design.blue600
import com.cynelia.app.android.ui.design.blueDark
import com.cynelia.app.android.ui.design.gold
import com.cynelia.app.android.ui.design.green
import com.cynelia.app.android.ui.design.grey100
import com.cynelia.app.android.ui.design.grey200
import com.cynelia.app.android.ui.design.grey300
import com.cynelia.app.android.ui.design.grey400
import com.cynelia.app.android.ui.design.grey500
import com.cynelia.app.android.ui.design.grey700
import com.cynelia.app.android.ui.design.invertPrimary
import com.cynelia.app.android.ui.design.orange
import com.cynelia.app.android.ui.design.pink
import com.cynelia.app.android.ui.design.primary500
import com.cynelia.app.android.ui.design.primary700
import com.cynelia.app.android.ui.design.purple
import com.cynelia.app.android.ui.design.red
import com.cynelia.app.android.ui.design.red100
import com.cynelia.app.android.ui.design.red600
import com.cynelia.app.android.ui.design.secondary700
import com.cynelia.app.android.ui.design.transparent
import com.cynelia.app.android.ui.design.white

/**
 * Holds only immutable properties fixed at construction, so every instance returns the same
 * colors.
 */
class PaletteLight : Palette {

    override val brandPrimary = primary500
    override val brandSecondary = secondary700

    override val functionalSuccess = primary500
    override val functionalWarning = orange
    override val functionalError = red

    override val neutralBlack = grey700
    override val neutralWhite = white
    override val neutralWhiteTransparency = Color(0x99FFFFFF)

    override val otherGold = gold
    override val otherBlue = blue
    override val otherBlueDark = blueDark
    override val otherPurple = purple
    override val otherGreen = green
    override val otherTransparent = transparent
    override val otherPink = pink

    /**
     * grey700 here is the same token as neutralBlack and bgPrimaryDark.
     */
    override val labelPrimaryDark = grey700
    override val labelPrimaryWhite = white
    override val labelSecondary = grey500
    override val labelSecondaryGreen = Color(0x99080A0C)
    /**
     * This is the same literal as classificationUndisclosed below, written out twice rather than
     * shared through a token.
     */
    override val labelTertiary = Color(0xFFACB5BD)
    override val labelDisabled = grey400

    /**
     * The white background paired with the grey700 labelPrimaryDark is the pairing PaletteDark
     * turns into white text on greyDark600.
     */
    override val bgPrimaryWhite = white
    override val bgPrimaryDark = grey700
    override val bgSecondary = grey100
    override val bgTertiary = grey300
    /**
     * grey200 also backs bgPlaceholder and borderTopBottom, so changing this token shifts all
     * three roles.
     */
    override val bgDisabled = grey200
    override val bgGreen = green
    override val bgPlaceholder = grey200
    /**
     * This role equals bgPrimaryWhite here, while PaletteDark gives it grey100.
     */
    override val bgDefaultSecondary = white
    override val bgErrorDefault = red600

    override val classificationVeryActive = primary700
    override val classificationActive = primary500
    override val classificationNormal = grey500
    override val classificationLowActive = blue
    override val classificationVeryLowActive = blueDark
    override val classificationUndisclosed = Color(0xFFACB5BD)

    override val borderBright = grey300
    /**
     * grey500 also backs labelSecondary and classificationNormal.
     */
    override val borderDusky = grey500
    override val borderTopBottom = grey200

    /**
     * The light tags and infos use red100, blue100 and blue600, where PaletteDark uses red900,
     * blue900 and blue400.
     */
    override val tagsInvertRed = red100
    override val tagsInvertBrand = invertPrimary

    override val infoBgBlue = blue100
    override val infoBlue = blue600
}
