/*
 * Supplies the dark-theme value for every Palette role, mostly by pointing at shared color tokens
 * from the design package and in a few places at literal values. The brand, functional, neutral,
 * other and classification roles match PaletteLight one for one. The label, background, border,
 * tag and info roles are where the two palettes diverge, drawing on the greyDark tokens and on
 * different steps of the numbered red and blue scales.
 */
package com.cynelia.app.android.ui.design.palette

import androidx.compose.ui.graphics.Color
import com.cynelia.app.android.ui.design.blue
import com.cynelia.app.android.ui.design.blue400
import com.cynelia.app.android.ui.design.blue900
import com.cynelia.app.android.ui.design.blueDark
import com.cynelia.app.android.ui.design.gold
import com.cynelia.app.android.ui.design.green
import com.cynelia.app.android.ui.design.grey100
import com.cynelia.app.android.ui.design.grey500
import com.cynelia.app.android.ui.design.grey600
import com.cynelia.app.android.ui.design.grey700
import com.cynelia.app.android.ui.design.greyDark200
import com.cynelia.app.android.ui.design.greyDark300
import com.cynelia.app.android.ui.design.greyDark500
import com.cynelia.app.android.ui.design.greyDark600
import com.cynelia.app.android.ui.design.invertPrimaryDark
import com.cynelia.app.android.ui.design.orange
import com.cynelia.app.android.ui.design.pink
import com.cynelia.app.android.ui.design.primary500
import com.cynelia.app.android.ui.design.primary700
import com.cynelia.app.android.ui.design.purple
import com.cynelia.app.android.ui.design.red
import com.cynelia.app.android.ui.design.red400
import com.cynelia.app.android.ui.design.red900
import com.cynelia.app.android.ui.design.secondary700
import com.cynelia.app.android.ui.design.transparent
import com.cynelia.app.android.ui.design.white

/**
 * Holds only immutable properties fixed at construction, so every instance returns the same
 * colors.
 */
class PaletteDark : Palette {

    override val brandPrimary = primary500
    override val brandSecondary = secondary700

    override val functionalSuccess = primary500
    override val functionalWarning = orange
    override val functionalError = red

    override val neutralBlack = grey700
    override val neutralWhite = white
    /**
     * This is the same literal as in PaletteLight, written inline rather than taken from a token,
     * so the two copies must be edited together.
     */
    override val neutralWhiteTransparency = Color(0x99FFFFFF)

    override val otherGold = gold
    override val otherBlue = blue
    override val otherBlueDark = blueDark
    override val otherPurple = purple
    override val otherGreen = green
    override val otherTransparent = transparent
    override val otherPink = pink

    /**
     * This role is swapped relative to PaletteLight: text in labelPrimaryDark on bgPrimaryWhite
     * comes out white on greyDark600 here, but grey700 on white there.
     */
    override val labelPrimaryDark = white
    override val labelPrimaryWhite = grey700
    override val labelSecondary = greyDark200
    /**
     * This literal is identical to PaletteLight's, so this role does not change between themes.
     */
    override val labelSecondaryGreen = Color(0x99080A0C)
    override val labelTertiary = greyDark300
    /**
     * Tertiary and disabled labels share greyDark300 here, and bgTertiary and bgDisabled below
     * share greyDark500, so color alone cannot separate those states in this palette.
     */
    override val labelDisabled = greyDark300

    override val bgPrimaryWhite = greyDark600
    override val bgPrimaryDark = grey700
    /**
     * bgSecondary takes the same token as bgPrimaryDark, whereas PaletteLight gives them different
     * tokens.
     */
    override val bgSecondary = grey700
    override val bgTertiary = greyDark500
    override val bgDisabled = greyDark500
    override val bgGreen = green
    override val bgPlaceholder = grey600
    /**
     * PaletteLight maps this role to white.
     */
    override val bgDefaultSecondary = grey100
    override val bgErrorDefault = red400

    override val classificationVeryActive = primary700
    override val classificationActive = primary500
    override val classificationNormal = grey500
    override val classificationLowActive = blue
    override val classificationVeryLowActive = blueDark
    /**
     * This literal is shared with PaletteLight, where it also colors labelTertiary.
     */
    override val classificationUndisclosed = Color(0xFFACB5BD)

    override val borderBright = greyDark300
    override val borderDusky = greyDark200
    override val borderTopBottom = greyDark300

    /**
     * The tags and infos use red900, blue900 and blue400, where PaletteLight uses red100, blue100
     * and blue600.
     */
    override val tagsInvertRed = red900
    override val tagsInvertBrand = invertPrimaryDark

    override val infoBgBlue = blue900
    override val infoBlue = blue400
}
