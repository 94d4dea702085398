/*
 * Collects the picker's selected flow, and on each emission sets the controller's countryCode,
 * copies it into the state's countryCodeIcon, then calls doSearch with the second argument true.
 */
package com.cynelia.app.screen.common.dialogs.picker.address

import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import kotlinx.coroutines.CoroutineScope

// Updates the country code from the selected choice and re-runs the current search.
internal class PickerLocationControllerOnInteractionClosure3(
    private val pickerData: PickerSingleModelData,
    private val controller: PickerLocationController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pickerData.selectedFlow.collect { value ->
            controller.countryCode = if (value == null) {
                controller.defaultCode
            } else {
                controller.getFlagIconUrl(value.id, controller.defaultCode)
            }
            controller.updateState { state -> state.copy(countryCodeIcon = controller.countryCode) }
            // The search closure writes currentSearch only after its results arrive, so these
            // keywords are those of the last finished search.
            controller.doSearch(controller.currentSearch, true)
        }
    }
}
