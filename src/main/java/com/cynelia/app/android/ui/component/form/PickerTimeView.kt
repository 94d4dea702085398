/*
 * Builds a time picker dialog from a plain Dialog: a column with the title, a Material 3
 * TimePicker, and a right-aligned cancel and OK row. The picker's remembered state is seeded once
 * with the given hour and minute in 24-hour mode. OK reads the hour and minute back from that
 * state as a Pair. Button labels come from a file-level GetDictionaryLabelUseCase.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.android.ui.design.titleM
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

/**
 * Time picker dialog (24 h) opened on [initHour]:[initMin]; confirming gives (hour, minute).
 */
private val getDictionary = GetDictionaryLabelUseCase()

@Composable
fun PickerTimeView(
    title: String,
    initHour: Int,
    initMin: Int,
    onDismiss: () -> Unit,
    onSelect: (Pair<Int, Int>) -> Unit,
) {
    // Remembered on first composition only, so later initHour or initMin values do not reset a
    // picker that is already shown; with 24-hour mode, picking 14:30 gives the pair (14, 30).
    val state = rememberTimePickerState(initialHour = initHour, initialMinute = initMin, is24Hour = true)
    val theme = LocalThemeMode.current
    // A dismiss request calls onDismiss; the dialog stays on screen as long as the caller keeps
    // composing it, even after onSelect has been called.
    Dialog(onDismissRequest = onDismiss) {
        // Dialog adds no surface here, so the column draws the white rounded background before its
        // padding, which keeps the spaceM inset inside the fill.
        Column(
            modifier = Modifier
                .background(theme.bgPrimaryWhite, RoundedCornerShape(spaceM))
                .padding(spaceM),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(spaceS),
        ) {
            Text(text = title, modifier = Modifier.fillMaxWidth(), style = titleM, color = theme.labelPrimaryDark)
            TimePicker(state = state)
            // Arrangement.End pushes both buttons to the right edge, with cancel placed before OK.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) {
                    Text(text = getDictionary(Dictionary.Labels.cancel), style = bodyLSemiBold, color = theme.labelSecondary)
                }
                // Reads the state at the moment of the tap, so it gives whatever the user last
                // set, or the initial time if nothing was changed.
                TextButton(onClick = { onSelect(state.hour to state.minute) }) {
                    Text(text = getDictionary(Dictionary.Labels.ok), style = bodyLSemiBold, color = theme.brandPrimary)
                }
            }
        }
    }
}
