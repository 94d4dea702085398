/*
 * Draws a small tag: a row on a rounded background whose colour comes from the tag's colour set,
 * with an optional 16 dp icon before the label. Every colour and the text style are looked up
 * through Tool with the current theme mode, so the same data draws differently under another theme
 * mode.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.models.form.TagData

/**
 * A small rounded tag: optional icon and label on the tag's colour.
 */
@Composable
fun TagView(modifier: Modifier = Modifier, data: TagData) {
    val theme = LocalThemeMode.current
    Row(
        modifier = modifier
            .background(Tool.getColor(theme, data.tagColorSet), RoundedCornerShape(spaceXS))
            .padding(horizontal = spaceS, vertical = spaceXS),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spaceXS),
    ) {
        // Without iconConfig only the label is drawn, and the spacing has nothing to separate.
        data.iconConfig?.let {
            Icon(
                painter = painterResource(Tool.getIcon(it.icon)),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Tool.getColor(theme, it.color),
            )
        }
        Text(text = data.label, color = Tool.getColor(theme, data.labelConfig.color), style = Tool.getStyle(data.labelConfig.fontSet))
    }
}
