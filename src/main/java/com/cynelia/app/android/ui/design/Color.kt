/*
 * Holds the app's fixed colours as immutable top-level Compose Color values. Each is built from a
 * 0xAARRGGBB literal whose first byte is the alpha, so every colour here except transparent is
 * fully opaque.
 */
package com.cynelia.app.android.ui.design

import androidx.compose.ui.graphics.Color

// Base colours the two palettes pick their roles from (same values as res/values/colors.xml).

// Brand
val primary500 = Color(0xFF1BA672)
val primary700 = Color(0xFF13805A)
val secondary700 = Color(0xFF2255B8)
val invertPrimary = Color(0xFFE3F5EE)
val invertPrimaryDark = Color(0xFF16402F)

// Plain
val white = Color(0xFFFFFFFF)
/**
 * The leading 00 byte is zero alpha, so this colour draws nothing whatever its RGB part.
 */
val transparent = Color(0x00000000)
val green = Color(0xFF7ED3B2)
val orange = Color(0xFFF08C1A)
val gold = Color(0xFFC9A227)
val purple = Color(0xFF7B4FD6)
val pink = Color(0xFFE45C9C)
val blue = Color(0xFF2F6FE4)
val blueDark = Color(0xFF1B3F8A)

// Reds
val red = Color(0xFFE0413A)
/**
 * The numbered reds run from lightest (100) to darkest (900), and the unnumbered red sits between
 * red400 and red600.
 */
val red100 = Color(0xFFFCE8E7)
val red400 = Color(0xFFEA746F)
val red600 = Color(0xFFC7332D)
val red900 = Color(0xFF5C1A17)

// Blues
val blue100 = Color(0xFFE8F0FD)
val blue400 = Color(0xFF8DB6F5)
val blue600 = Color(0xFF2558C0)
val blue900 = Color(0xFF14284F)

// Greys (day)
val grey100 = Color(0xFFF4F5F7)
val grey200 = Color(0xFFE4E6EA)
val grey300 = Color(0xFFD3D6DB)
val grey400 = Color(0xFFA9AEB6)
val grey500 = Color(0xFF5F6670)
val grey600 = Color(0xFF3E434A)
val grey700 = Color(0xFF080A0C)

// Greys (night)
val greyDark200 = Color(0xFFA9AFB8)
/**
 * In both grey scales a higher number is darker, but the night steps have their own values and do
 * not mirror the day ones.
 */
val greyDark300 = Color(0xFF42474F)
val greyDark500 = Color(0xFF2A2E34)
val greyDark600 = Color(0xFF1B1E22)
