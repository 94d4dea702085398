/*
 * Wraps the Material 3 DatePickerDialog: a remembered DatePickerState seeded with the incoming
 * millis drives the picker, the confirm button reads the date back from it, and both the dismiss
 * button and a dismiss request call onDismiss. Button labels come from a file-level
 * GetDictionaryLabelUseCase instance.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.titleM
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

/**
 * Date picker dialog opened on [selected] (epoch millis, UTC); confirming gives the picked day.
 */
private val getDictionary = GetDictionaryLabelUseCase()

@Composable
fun PickerDateView(
    title: String,
    selected: Long,
    onDismiss: () -> Unit,
    onSelect: (Long) -> Unit,
) {
    // The state is remembered, so it is seeded only on first composition; a new selected value
    // passed while the dialog is shown does not move the picker.
    val state = rememberDatePickerState(initialSelectedDateMillis = selected)
    // Confirm passes state.selectedDateMillis, falling back to the original selected value when
    // the state holds no date, so onSelect never receives null.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onSelect(state.selectedDateMillis ?: selected) }) {
                Text(text = getDictionary(Dictionary.Labels.ok), style = bodyLSemiBold, color = LocalThemeMode.current.brandPrimary)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = getDictionary(Dictionary.Labels.cancel), style = bodyLSemiBold, color = LocalThemeMode.current.labelSecondary)
            }
        },
    ) {
        // The title slot is padded by spaceM on every side, so it is inset from the picker's
        // edges.
        DatePicker(
            state = state,
            title = { Text(text = title, modifier = Modifier.padding(spaceM), style = titleM) },
        )
    }
}
