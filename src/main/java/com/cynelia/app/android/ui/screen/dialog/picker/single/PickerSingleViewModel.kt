/*
 * Holds a PickerSingleController for one picker model, exposing the controller's state flow and
 * forwarding interactions to it. The controller runs in viewModelScope, so its coroutines are
 * cancelled when the ViewModel is cleared.
 */
package com.cynelia.app.android.ui.screen.dialog.picker.single

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider

import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import com.cynelia.app.screen.common.dialogs.picker.single.PickerSingleController
import com.cynelia.app.screen.common.dialogs.picker.single.PickerSingleInteraction
import com.cynelia.app.screen.common.dialogs.picker.single.PickerSingleState

import kotlinx.coroutines.flow.StateFlow

class PickerSingleViewModel(
    type: PickerSingleModelData,
) : ViewModel() {

    private val controller = PickerSingleController(
        viewModelScope,
        type,
    )

    /**
     * A getter, so each read returns the controller's flow.
     */
    val state: StateFlow<PickerSingleState>
        get() = controller.state
    fun onInteraction(interaction: PickerSingleInteraction) {
        controller.onInteraction(interaction)
    }

    /**
     * Needed because the constructor takes a model. It builds a PickerSingleViewModel whatever
     * modelClass is requested.
     */
    class Factory(private val type: PickerSingleModelData) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PickerSingleViewModel(type = type) as T
        }
    }
}
