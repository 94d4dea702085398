/*
 * Builds a callback taking a label string and turning it into a RadioChange interaction for the
 * sheet item held in itemState.
 */
package com.cynelia.app.android.ui.screen.dialog

import androidx.compose.runtime.State
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.screen.common.sheet.action.SheetActionInteraction

internal class BottomSheetBottomSheetClosure2x1x2x1x2x1x5x1(
    private val onInteraction: (SheetActionInteraction) -> Unit,
    private val itemState: State<SheetItem>,
) : (String) -> Unit {

    override fun invoke(label: String) {
        // itemState.value is read on each call, so the id comes from the item current at selection
        // time, paired with the label passed in.
        onInteraction(
            SheetActionInteraction.RadioChange(
                itemState.value.id,
                label
            )
        )
    }

}
