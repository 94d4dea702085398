/*
 * Builds a no-argument callback that sends OnLineSelected to onInteraction, carrying the stored
 * item's flowItem value.
 */
package com.cynelia.app.android.ui.screen.dialog

import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.screen.common.sheet.action.SheetActionInteraction

internal class BottomSheetBottomSheetClosure2x1x2x1x2x1x2(
    private val onInteraction: (SheetActionInteraction) -> Unit,
    private val item: SheetItemFlow,
) : () -> Unit {

    override fun invoke() {
        // The value is read afresh on every call, so a later change to flowItem shows up in the
        // next selection sent.
        onInteraction(
            SheetActionInteraction.OnLineSelected(
                item.flowItem.value
            )
        )
    }

}
