/*
 * Supplies the current colour palette to Compose. DeviceThemeModeProvider reads the system
 * dark-mode flag, builds the matching Palette and publishes it both through LocalThemeMode and as
 * a Material 3 colour scheme made from four of its roles. Content outside the provider still reads
 * LocalThemeMode, but it always gets a fresh light palette.
 */
package com.cynelia.app.android.ui.design

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.cynelia.app.android.ui.design.palette.Palette
import com.cynelia.app.android.ui.design.palette.PaletteDark
import com.cynelia.app.android.ui.design.palette.PaletteLight

/**
 * The palette of the current appearance; light until a DeviceThemeModeProvider says otherwise.
 */
val LocalThemeMode = staticCompositionLocalOf<Palette> { PaletteLight() }

/**
 * Gives its content the palette matching the device's night mode (which the app's appearance
 * setting drives through AppCompatDelegate), as LocalThemeMode and as the Material colour scheme.
 */
@Composable
fun DeviceThemeModeProvider(content: @Composable () -> Unit) {
    // isSystemInDarkTheme reads the current configuration, so a night-mode change that reaches
    // this composition yields the other palette.
    val dark = isSystemInDarkTheme()
    val palette = if (dark) PaletteDark() else PaletteLight()
    // Only primary, surface, background and error come from the palette; every other Material role
    // keeps the library default for that mode.
    val colorScheme = if (dark) {
        darkColorScheme(primary = palette.brandPrimary, surface = palette.bgPrimaryWhite, background = palette.bgSecondary, error = palette.functionalError)
    } else {
        lightColorScheme(primary = palette.brandPrimary, surface = palette.bgPrimaryWhite, background = palette.bgSecondary, error = palette.functionalError)
    }
    // LocalThemeMode is static, so providing a different palette recomposes everything inside, not
    // only the composables that read it.
    CompositionLocalProvider(LocalThemeMode provides palette) {
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}
