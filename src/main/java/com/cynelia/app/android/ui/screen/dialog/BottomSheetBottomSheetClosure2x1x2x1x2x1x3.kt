/*
 * Builds a no-argument callback bound to one SheetItem.Order that requests a descending sort for
 * it through onInteraction.
 */
package com.cynelia.app.android.ui.screen.dialog

import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.screen.common.sheet.action.SheetActionInteraction

internal class BottomSheetBottomSheetClosure2x1x2x1x2x1x3(
    private val onInteraction: (SheetActionInteraction) -> Unit,
    private val order: SheetItem.Order,
) : () -> Unit {

    override fun invoke() {
        // The direction is fixed in this class; the ascending counterpart is a separate class that
        // differs only in the BottomSortType constant passed.
        onInteraction(
            SheetActionInteraction.OnSortActionSelected(
                order,
                BottomSortType.DESCENDING
            )
        )
    }

}
