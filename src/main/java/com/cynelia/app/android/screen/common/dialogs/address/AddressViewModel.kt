/*
 * Holds a DialogLocationController for the address dialog, exposes its state and event flows, and
 * forwards every interaction to it. The controller runs in viewModelScope, so its coroutines are
 * cancelled when this view model is cleared. The nested Factory passes the address type and start
 * value into the constructor, since ViewModelProvider can't supply them on its own.
 */
package com.cynelia.app.android.screen.common.dialogs.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.models.location.AddressType
import com.cynelia.app.screen.common.dialogs.location.DialogLocationController
import com.cynelia.app.screen.common.dialogs.location.DialogLocationEvent
import com.cynelia.app.screen.common.dialogs.location.DialogLocationInteraction
import com.cynelia.app.screen.common.dialogs.location.DialogLocationState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class AddressViewModel(
    type: AddressType,
    startValue: String
) : ViewModel() {

    /**
     * The controller is created once per view model instance, so its state lasts through
     * configuration changes for as long as the view model is kept.
     */
    private val controller: DialogLocationController = DialogLocationController(viewModelScope, type, startValue)

    val state: StateFlow<DialogLocationState>
        get() = controller.state

    val event: SharedFlow<DialogLocationEvent>
        get() = controller.event

    fun onInteraction(interaction: DialogLocationInteraction) {
        controller.onInteraction(interaction)
    }

    class Factory(
        private val type: AddressType,
        private val startValue: String
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not checked: every call returns a new AddressViewModel cast to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AddressViewModel(type, startValue) as T

    }
}
