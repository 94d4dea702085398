/*
 * Renders an InformationData row together with FormIcon, the icon helper also used by ContactView.
 * InfoView lays out an optional left icon, a weighted text column whose label, value and sub value
 * appear only when non-null, and an optional right icon. FormIcon resolves an IconConfig to a 24
 * dp drawable tinted through Tool against the current theme.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceXXS
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.data.InformationData

/**
 * An information row: optional left icon, label, value and sub value, optional right icon. A tap
 * on the row calls [onClick], a tap on the right icon [onDismiss]; a disabled row takes no tap.
 */
@Composable
fun InfoView(
    modifier: Modifier,
    data: InformationData,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    val theme = LocalThemeMode.current
    // The row's clickable is gated by data.enabled, so a disabled row draws normally but ignores
    // taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = data.enabled, onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(spaceM),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        data.iconLeft?.let { FormIcon(it, Modifier) }
        // With all three texts null the column is empty but still takes the weighted width,
        // keeping a right icon at the end of the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(spaceXXS)) {
            data.label?.let {
                Text(text = it, color = Tool.getColor(theme, data.labelConfig.color), style = Tool.getStyle(data.labelConfig.fontSet))
            }
            data.value?.let {
                // Only the value turns grey (labelTertiary) when disabled; the label and sub value
                // keep their configured colours.
                Text(
                    text = it,
                    color = if (data.enabled) Tool.getColor(theme, data.valueConfig.color) else theme.labelTertiary,
                    style = Tool.getStyle(data.valueConfig.fontSet),
                )
            }
            data.subValue?.let {
                Text(text = it, color = Tool.getColor(theme, data.subValueConfig.color), style = Tool.getStyle(data.subValueConfig.fontSet))
            }
        }
        // The right icon has its own clickable, so a tap on it calls onDismiss rather than
        // onClick; when disabled, neither the icon nor the row reacts.
        data.iconRight?.let { FormIcon(it, Modifier.clickable(enabled = data.enabled, onClick = onDismiss)) }
    }
}

/**
 * A form icon in its colour; IconSet.NONE draws nothing.
 */
@Composable
internal fun FormIcon(config: IconConfig, modifier: Modifier) {
    // Returning before any Icon is emitted means a NONE config takes no space, and the modifier it
    // was given, clickable included, is dropped with it.
    if (config.icon == IconSet.NONE) return
    Icon(
        painter = painterResource(Tool.getIcon(config.icon)),
        contentDescription = null,
        modifier = modifier.size(24.dp),
        tint = Tool.getColor(LocalThemeMode.current, config.color),
    )
}
