/*
 * Draws one row of a multi-choice form: a themed checkbox followed by the choice's name. The view
 * keeps no state of its own. The caller passes isChecked and gets the tapped Choice back through
 * onClick, so it must flip its own selection. Two previews show the checked and unchecked looks.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyLRegular
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.models.common.Choice

@Composable
fun ChoiceMultiView(
    modifier: Modifier,
    choice: Choice,
    isChecked: Boolean,
    onClick: (Choice) -> Unit,
) {
    // Clicking anywhere on the full-width row reports the same Choice as the checkbox does, so the
    // whole line is a tap target.
    Row (
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(choice) },
    ) {
        // onCheckedChange ignores the new boolean and only passes on the choice. The mark changes
        // only when the caller supplies a new isChecked.
        Checkbox (
            checked = isChecked,
            onCheckedChange = { onClick(choice) },
            colors = CheckboxDefaults.colors(
                checkedColor = LocalThemeMode.current.brandPrimary,
                uncheckedColor = LocalThemeMode.current.borderDusky,
                checkmarkColor = LocalThemeMode.current.neutralBlack,
            ),
        )

        // Checked rows get a darker label color and semibold text, so the selection also shows in
        // the name.
        val textColor = if (isChecked) LocalThemeMode.current.labelPrimaryDark else LocalThemeMode.current.labelSecondary
        val textStyle = if (isChecked) bodyLSemiBold else bodyLRegular
        // weight(1f) lets the name take the width left after the checkbox.
        Text(
            text = choice.name,
            style = textStyle,
            color = textColor,
            modifier = Modifier.weight(1f)
        )
    }
}

@Preview
@Composable
fun ChoiceMultiViewCheckedPreview() {
    // The view reads its colors from LocalThemeMode, so the preview wraps it in
    // DeviceThemeModeProvider.
    DeviceThemeModeProvider {
        ChoiceMultiView(
            modifier = Modifier,
            choice = Choice(id = "1_1", name = "Jane Sample"),
            isChecked = true,
            onClick = { println(it) },
        )
    }
}

@Preview
@Composable
fun ChoiceMultiViewPreview() {
    DeviceThemeModeProvider {
        ChoiceMultiView(
            modifier = Modifier,
            choice = Choice(id = "1_1", name = "Jane Sample"),
            isChecked = false,
            onClick = { println(it) },
        )
    }
}
