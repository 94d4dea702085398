/*
 * Renders a read-only form description as a full-width column: an optional label above an optional
 * value, each coloured and styled from its own config through Tool and the current theme mode.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.models.form.data.DescriptionData

/**
 * A null label or value is skipped, so with both null the column is empty; spacedBy adds spaceM
 * only between texts actually shown.
 */
@Composable
fun DescriptionView(modifier: Modifier, info: DescriptionData) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spaceM),
        horizontalAlignment = Alignment.Start
    ) {
        info.label?.run {
            Text(
                text = this,
                modifier = Modifier.fillMaxWidth(),
                color = Tool.getColor(localThemeMode.current, info.labelConfig.color),
                style = Tool.getStyle(info.labelConfig.fontSet)
            )
        }
        // The value is shown read-only on a disabled-looking background
        info.value?.run {
            // The background comes before padding in the chain, so the spaceM padding falls inside
            // the rounded disabled-colour box.
            Text(
                text = this,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(localThemeMode.current.bgDisabled, RoundedCornerShape(spaceXS))
                    .padding(spaceM),
                color = Tool.getColor(localThemeMode.current, info.valueConfig.color),
                style = Tool.getStyle(info.valueConfig.fontSet)
            )
        }
    }
}

/**
 * Shows a label and a long value with labelConfig and valueConfig left at their defaults, inside
 * DeviceThemeModeProvider because the view reads localThemeMode.current.
 */
@Composable
@Preview
fun DescriptionPreview() {
    DeviceThemeModeProvider {
        DescriptionView(
            modifier = Modifier,
            info = DescriptionData(
                label = "Information",
                value = "Veuillez saisir l'information. Votre texte ne peut pas être édité.",
            )
        )
    }
}
