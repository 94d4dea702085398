/*
 * Forwards each PickerMultiInteraction to the held PickerMultiViewModel's onInteraction, letting
 * the instance serve as a function of that type.
 */
package com.cynelia.app.android.ui.screen.form

import com.cynelia.app.android.ui.screen.dialog.picker.multi.PickerMultiViewModel
import com.cynelia.app.screen.common.dialogs.picker.multi.PickerMultiInteraction

internal class FormScreenFormScreenClosure6x2x1(private val pickerViewModel: PickerMultiViewModel) : (PickerMultiInteraction) -> Unit {
    override operator fun invoke(it: PickerMultiInteraction) {
        pickerViewModel.onInteraction(it)
    }
}
