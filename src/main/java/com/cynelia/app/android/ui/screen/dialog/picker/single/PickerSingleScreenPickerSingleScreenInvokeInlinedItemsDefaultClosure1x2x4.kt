/*
 * Looks up the item at index and shows it through ChoiceSingleView at full width, flagged as
 * selected when it equals pickerState.selected. Any choice that ChoiceSingleView passes to
 * onSelect is wrapped in OnLineSelected and sent to onAction.
 */
package com.cynelia.app.android.ui.screen.dialog.picker.single

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.cynelia.app.android.ui.component.form.ChoiceSingleView
import com.cynelia.app.models.common.Choice
import com.cynelia.app.screen.common.dialogs.picker.single.PickerSingleInteraction
import com.cynelia.app.screen.common.dialogs.picker.single.PickerSingleState

// Row content for one choice: shows it and reports a selection to onAction.
class PickerSingleScreenPickerSingleScreenInvokeInlinedItemsDefaultClosure1x2x4(
    private val items: List<Any?>,
    private val pickerState: PickerSingleState,
    private val onAction: (PickerSingleInteraction) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Every item must be a non-null Choice, because any other value makes this cast throw.
        val line = items[index] as Choice
        val modifier = Modifier.fillMaxWidth()
        val selected = line == pickerState.selected
        // The callback is kept across recompositions and rebuilt only when onAction changes, so
        // the row gets the same instance each time.
        val onSelect = remember(onAction) {
            { choice: Choice -> onAction(PickerSingleInteraction.OnLineSelected(choice)) }
        }
        ChoiceSingleView(
            modifier,
            line,
            selected,
            onSelect,
        )
    }
}
