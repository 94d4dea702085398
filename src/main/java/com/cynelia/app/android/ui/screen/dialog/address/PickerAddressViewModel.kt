/*
 * Wraps a picker location controller in an Android view model, handing it viewModelScope so work
 * started there is cancelled when the view model is cleared. Interactions are passed to the
 * controller and state is read back from it. The nested factory builds the view model from the
 * given address data.
 */
package com.cynelia.app.android.ui.screen.dialog.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.models.form.data.picker.PickerAddressModelData
import com.cynelia.app.screen.common.dialogs.picker.address.PickerLocationController
import com.cynelia.app.screen.common.dialogs.picker.address.PickerLocationInteraction
import com.cynelia.app.screen.common.dialogs.picker.address.PickerLocationState

import kotlinx.coroutines.flow.StateFlow

class PickerAddressViewModel(
    locationData: PickerAddressModelData,
) : ViewModel() {

    private val controller = PickerLocationController(viewModelScope, locationData)
    /**
     * The getter reads the controller's flow on each access instead of holding its own field.
     */
    val state: StateFlow<PickerLocationState>
        get() = controller.state

    fun onInteraction(interaction: PickerLocationInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val locationData: PickerAddressModelData,
    ) : ViewModelProvider.Factory {
        /**
         * Whatever class is requested, a PickerAddressViewModel is returned and cast unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PickerAddressViewModel(locationData) as T
    }
}
