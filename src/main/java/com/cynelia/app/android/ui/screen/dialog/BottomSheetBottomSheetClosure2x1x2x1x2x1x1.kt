/*
 * Builds a no-argument callback that reports a line selection by sending OnLineSelected with the
 * item's current flowItem value to onInteraction.
 */
package com.cynelia.app.android.ui.screen.dialog

import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.screen.common.sheet.action.SheetActionInteraction

internal class BottomSheetBottomSheetClosure2x1x2x1x2x1x1(
    private val onInteraction: (SheetActionInteraction) -> Unit,
    private val item: SheetItemFlow,
) : () -> Unit {

    override fun invoke() {
        // flowItem.value is read inside invoke, so each call sends the value held at click time
        // rather than at construction.
        onInteraction(
            SheetActionInteraction.OnLineSelected(
                item.flowItem.value
            )
        )
    }

}
