/*
 * Forwards each PickerLocationInteraction to the held PickerAddressViewModel's onInteraction,
 * letting the instance serve as a function of that type.
 */
package com.cynelia.app.android.ui.screen.form

import com.cynelia.app.android.ui.screen.dialog.address.PickerAddressViewModel
import com.cynelia.app.screen.common.dialogs.picker.address.PickerLocationInteraction

internal class FormScreenFormScreenClosure7x2x1(private val pickerViewModel: PickerAddressViewModel) : (PickerLocationInteraction) -> Unit {
    override operator fun invoke(it: PickerLocationInteraction) {
        pickerViewModel.onInteraction(it)
    }
}
