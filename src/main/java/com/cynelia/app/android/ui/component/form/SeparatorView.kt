/*
 * Draws a full-width divider, either a tinted icon chosen by an icon config or a one-pixel line in
 * the theme's bright border colour. Both branches read colours from LocalThemeMode, so the
 * previews wrap the view in DeviceThemeModeProvider.
 */
package com.cynelia.app.android.ui.component.form

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.IconSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.models.form.IconConfig

@Composable
fun SeparatorView(
    modifier: Modifier,
    config: IconConfig? = null
) {
    // A non-null config always replaces the line with the icon; there is no combined form.
    if (config != null) {
        // Tool maps the config's icon and colour to a drawable and a theme-aware tint; only width
        // is forced, so height comes from the caller's modifier.
        Icon(
            painter = painterResource(id = Tool.getIcon(config.icon)),
            contentDescription = "contentDescription",
            modifier = modifier
                .fillMaxWidth(),
            tint = Tool.getColor(LocalThemeMode.current, config.color)
        )
    } else {
        // Plain one-pixel line when no icon is configured
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(LocalThemeMode.current.borderBright)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun SeparatorViewPreview() {
    DeviceThemeModeProvider {
        SeparatorView(
            modifier = Modifier
        )
    }
}

/**
 * Sets a 24 dp height because the icon branch does not fix its own height.
 */
@Preview(showBackground = true)
@Composable
fun SeparatorIconViewPreview() {
    DeviceThemeModeProvider {
        SeparatorView(
            config = IconConfig(
                icon = IconSet.DOTS,
                color = ColorSet.Other.BLUE
            ),
            modifier = Modifier.height(24.dp)
        )
    }
}
