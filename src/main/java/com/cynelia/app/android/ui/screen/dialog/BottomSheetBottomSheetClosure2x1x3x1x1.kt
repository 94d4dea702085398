/*
 * Builds a no-argument callback that sends the argument-free OnAction interaction to onInteraction
 * on each call.
 */
package com.cynelia.app.android.ui.screen.dialog

import com.cynelia.app.screen.common.sheet.action.SheetActionInteraction

internal class BottomSheetBottomSheetClosure2x1x3x1x1(
    private val onInteraction: (SheetActionInteraction) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onInteraction(SheetActionInteraction.OnAction)
    }

}
