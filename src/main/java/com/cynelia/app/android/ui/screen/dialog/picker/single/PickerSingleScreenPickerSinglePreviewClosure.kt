/*
 * Accepts any PickerSingleInteraction and ignores it, giving callers a callback that has no
 * effect.
 */
package com.cynelia.app.android.ui.screen.dialog.picker.single

import com.cynelia.app.screen.common.dialogs.picker.single.PickerSingleInteraction

internal object PickerSingleScreenPickerSinglePreviewClosure : (PickerSingleInteraction) -> Unit {
    override fun invoke(it: PickerSingleInteraction) = Unit
}
