/*
 * Forwards each single-picker interaction it receives to the given PickerSingleViewModel's
 * onInteraction, letting that view model stand in wherever a plain function-typed callback is
 * expected.
 */
package com.cynelia.app.android.ui.screen.dialog.address

import com.cynelia.app.android.ui.screen.dialog.picker.single.PickerSingleViewModel
import com.cynelia.app.screen.common.dialogs.picker.single.PickerSingleInteraction

internal class PickerAddressScreenPickerAddressScreenClosure3x2x1(
    private val pickerViewModel: PickerSingleViewModel,
) : (PickerSingleInteraction) -> Unit {
    override fun invoke(interaction: PickerSingleInteraction) {
        pickerViewModel.onInteraction(interaction)
    }
}
