/*
 * A stateless labeled toggle row for forms: a label fills the spare width and a Material 3 Switch
 * sits at the end, with colours taken from LocalThemeMode. Tapping the row or the switch calls the
 * same click callback, and the caller must pass a new checked value to change what is shown.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.titleM

@Composable
fun SwitchView(
    modifier: Modifier,
    label: String,
    checked: Boolean,
    click: () -> Unit
) {
    // clickable is applied to the caller's modifier, so the whole row, label included, is a tap
    // target.
    Row(
        modifier = modifier.clickable { click() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = LocalThemeMode.current.labelPrimaryDark,
            style = titleM
        )

        Switch(
            checked = checked,
            onCheckedChange = { click() },
            colors = SwitchDefaults.colors(
                checkedThumbColor = LocalThemeMode.current.neutralWhite,
                checkedTrackColor = LocalThemeMode.current.brandPrimary,
                checkedBorderColor = LocalThemeMode.current.brandPrimary,

                uncheckedThumbColor = LocalThemeMode.current.neutralWhite,
                uncheckedTrackColor = LocalThemeMode.current.bgTertiary,
                uncheckedBorderColor = LocalThemeMode.current.bgTertiary,
            )
        )
    }
}

@Preview
@Composable
fun SwitchViewCheckedPreview() {
    // SwitchView reads every colour from LocalThemeMode, so each preview wraps it in
    // DeviceThemeModeProvider.
    DeviceThemeModeProvider {
        Row {
            SwitchView(
                modifier = Modifier,
                label = "Switch On",
                checked = true,
                click = {}
            )
        }
    }
}

@Preview
@Composable
fun SwitchViewUncheckedPreview() {
    DeviceThemeModeProvider {
        Row {
            SwitchView(
                modifier = Modifier,
                label = "Switch Off",
                checked = false,
                click = {}
            )
        }
    }
}
