/*
 * Renders a form's labels as a wrapping flow, each label a row of an optional tinted icon followed
 * by its name. One spaceM gap separates labels across, wrapped lines down, and icon from text;
 * icon resources and tints come from Tool using the theme read from LocalThemeMode.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.android.ui.design.bodyLRegular
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.models.form.item.FormLabelFlow

@Composable
fun LabelFlowView(modifier: Modifier, labelFlow: FormLabelFlow) {
    // Only the outer flow row takes the caller's modifier; the inner rows, icons and texts use a
    // bare Modifier.
    FlowRow(
        modifier =
            modifier,
        horizontalArrangement = Arrangement.spacedBy(spaceM),
        verticalArrangement = Arrangement.spacedBy(spaceM)
    ) {
        // Labels are placed in list order, and an empty list yields an empty flow row.
        for (label in labelFlow.labels) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(spaceM)
            ) {
                // A label without an icon config shows only its text, with no leading gap before
                // it.
                label.iconConfig?.let { iconConfig ->
                    Icon(
                        painter = painterResource(Tool.getIcon(iconConfig.icon)),
                        contentDescription = null,
                        modifier = Modifier,
                        tint = Tool.getColor(LocalThemeMode.current, iconConfig.color)
                    )
                }

                Text(
                    text = label.name,
                    modifier = Modifier,
                    color = LocalThemeMode.current.labelSecondary,
                    style = bodyLRegular
                )
            }
        }
    }
}

@Composable
@Preview
fun LabelFlowPreview() {
    DeviceThemeModeProvider {
    }
}
