/*
 * State reducer that stores the given picker data in pickerSingleData, keeping every other field
 * of the incoming state.
 */
package com.cynelia.app.screen.common.dialogs.picker.address

import com.cynelia.app.models.form.data.picker.PickerSingleModelData

internal class PickerLocationControllerOnInteractionClosure4x1(
    private val pickerData: PickerSingleModelData
) : (PickerLocationState) -> PickerLocationState {
    override fun invoke(state: PickerLocationState): PickerLocationState =
        state.copy(pickerSingleData = pickerData)
}
