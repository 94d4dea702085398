/*
 * Draws one line of the single-choice picker as a row: the choice name takes all the spare width,
 * and the radio button sits at the end. Two flags set its look. selected makes the name semibold
 * and checks the radio. When item.enable is false, the name takes the tertiary label colour and
 * the radio is disabled.
 */
package com.cynelia.app.android.ui.screen.dialog.picker.single

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyLRegular
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.models.common.Choice
import com.cynelia.app.screen.common.dialogs.picker.single.PickerSingleInteraction

/**
 * One line of the single-choice picker: the choice's name and a radio button, checked when the
 * line is the selected one; tapping the radio picks the line.
 */
@Composable
internal fun ItemChoiceView(
    modifier: Modifier,
    item: Choice,
    selected: Boolean,
    onClick: (PickerSingleInteraction) -> Unit,
) {
    val theme = LocalThemeMode.current
    Row(
        modifier = modifier.padding(horizontal = spaceM, vertical = spaceS),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spaceS),
    ) {
        // weight(1f) gives the name all the width the radio does not need, so long names wrap
        // while the radio keeps its size at the right edge.
        Text(
            text = item.name,
            modifier = Modifier.weight(1f),
            color = if (item.enable) theme.labelPrimaryDark else theme.labelTertiary,
            style = if (selected) bodyLSemiBold else bodyLRegular,
        )
        // Only the radio responds to taps, not the whole row, and a disabled radio ignores them,
        // so a disabled choice sends nothing. An enabled radio sends OnLineSelected with this item
        // even when it is already the selected one.
        RadioButton(
            selected = selected,
            onClick = { onClick(PickerSingleInteraction.OnLineSelected(item)) },
            enabled = item.enable,
            colors = RadioButtonDefaults.colors(selectedColor = theme.brandPrimary, unselectedColor = theme.borderDusky),
        )
    }
}
