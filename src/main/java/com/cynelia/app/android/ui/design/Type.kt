/*
 * Builds the app's text styles, all in one font family of three weights. The private omnes helper
 * turns plain integer sizes into sp for both the font size and the line height.
 */
package com.cynelia.app.android.ui.design

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cynelia.app.android.R

/**
 * Each Font maps one weight to a bundled font resource; a style asking for a weight that is not
 * listed gets the nearest match Compose finds among these three.
 */
val omnesFontFamily = FontFamily(
    Font(R.font.omnes_regular, FontWeight.Normal),
    Font(R.font.omnes_medium, FontWeight.Medium),
    Font(R.font.omnes_semibold, FontWeight.SemiBold),
)

/**
 * Both numbers are in sp: omnes(16, FontWeight.SemiBold, 22) sets 16 sp text on 22 sp lines.
 */
private fun omnes(size: Int, weight: FontWeight, lineHeight: Int) = TextStyle(
    fontFamily = omnesFontFamily,
    fontWeight = weight,
    fontSize = size.sp,
    lineHeight = lineHeight.sp,
)

// Titles
val titleXL = omnes(28, FontWeight.SemiBold, 34)
val titleL = omnes(22, FontWeight.SemiBold, 28)
val titleML = omnes(20, FontWeight.SemiBold, 26)
val titleM = omnes(18, FontWeight.SemiBold, 24)
/**
 * titleS is the same style as bodyLSemiBold below: 16 sp SemiBold on 22 sp lines.
 */
val titleS = omnes(16, FontWeight.SemiBold, 22)

// Bodies
val bodyLSemiBold = omnes(16, FontWeight.SemiBold, 22)
val bodyLRegular = omnes(16, FontWeight.Normal, 22)
val bodyMSemiBold = omnes(14, FontWeight.SemiBold, 20)
val bodyMRegular = omnes(14, FontWeight.Normal, 20)
val bodySSemiBold = omnes(12, FontWeight.SemiBold, 16)
val bodySMedium = omnes(12, FontWeight.Medium, 16)
val bodyXSSemiBold = omnes(10, FontWeight.SemiBold, 14)
