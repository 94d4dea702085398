/*
 * Forwards each PickerSingleInteraction to the held PickerSingleViewModel's onInteraction, letting
 * the instance serve as a function of that type.
 */
package com.cynelia.app.android.ui.screen.form

import com.cynelia.app.android.ui.screen.dialog.picker.single.PickerSingleViewModel
import com.cynelia.app.screen.common.dialogs.picker.single.PickerSingleInteraction

internal class FormScreenFormScreenClosure5x2x1(private val pickerViewModel: PickerSingleViewModel) : (PickerSingleInteraction) -> Unit {
    override operator fun invoke(it: PickerSingleInteraction) {
        pickerViewModel.onInteraction(it)
    }
}
