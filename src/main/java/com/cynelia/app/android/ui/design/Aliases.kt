/*
 * Exposes alternative spellings of existing design tokens as read-only properties that forward to
 * the original on every read, so both spellings always agree. Each getter has its own JVM name,
 * such as getSpaceMAlias, for callers on the JVM side.
 */
package com.cynelia.app.android.ui.design

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.cynelia.app.android.ui.design.palette.Palette

// The same tokens as spelled by some callers (one JVM getter each in the first commit).
@get:JvmName("getLocalThemeModeAlias")
val localThemeMode: ProvidableCompositionLocal<Palette> get() = LocalThemeMode
@get:JvmName("getSpaceMAlias")
val SpaceM: Dp get() = spaceM
@get:JvmName("getSpaceSAlias")
val SpaceS: Dp get() = spaceS
@get:JvmName("getSpaceXSAlias")
val SpaceXS: Dp get() = spaceXS
@get:JvmName("getBodyMSemiBoldAlias")
val BodyMSemiBold: TextStyle get() = bodyMSemiBold
