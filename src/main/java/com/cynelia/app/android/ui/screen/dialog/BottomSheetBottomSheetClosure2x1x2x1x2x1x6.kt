/*
 * Builds a no-argument callback that forwards the item's flowItem value as OnLineSelected whenever
 * it is invoked.
 */
package com.cynelia.app.android.ui.screen.dialog

import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.screen.common.sheet.action.SheetActionInteraction

internal class BottomSheetBottomSheetClosure2x1x2x1x2x1x6(
    private val onInteraction: (SheetActionInteraction) -> Unit,
    private val item: SheetItemFlow,
) : () -> Unit {

    override fun invoke() {
        // The value is taken at call time, not captured when this callback object is created.
        onInteraction(
            SheetActionInteraction.OnLineSelected(
                item.flowItem.value
            )
        )
    }

}
