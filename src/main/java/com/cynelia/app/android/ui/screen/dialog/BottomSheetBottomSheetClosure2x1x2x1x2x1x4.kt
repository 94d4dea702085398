/*
 * Builds a no-argument callback bound to one SheetItem.Order that requests an ascending sort for
 * it through onInteraction.
 */
package com.cynelia.app.android.ui.screen.dialog

import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.screen.common.sheet.action.SheetActionInteraction

internal class BottomSheetBottomSheetClosure2x1x2x1x2x1x4(
    private val onInteraction: (SheetActionInteraction) -> Unit,
    private val order: SheetItem.Order,
) : () -> Unit {

    override fun invoke() {
        // Each call sends the same order with BottomSortType.ASCENDING, so repeated clicks repeat
        // an identical request.
        onInteraction(
            SheetActionInteraction.OnSortActionSelected(
                order,
                BottomSortType.ASCENDING
            )
        )
    }

}
