/*
 * Keeps a PickerMultiController alive across configuration changes by owning it in a ViewModel
 * built from the picker's model data; state and onInteraction pass straight through to it.
 */
package com.cynelia.app.android.ui.screen.dialog.picker.multi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.form.data.picker.PickerMultiModelData
import com.cynelia.app.screen.common.dialogs.picker.multi.PickerMultiController
import com.cynelia.app.screen.common.dialogs.picker.multi.PickerMultiInteraction
import com.cynelia.app.screen.common.dialogs.picker.multi.PickerMultiState
import kotlinx.coroutines.flow.StateFlow

class PickerMultiViewModel(data: PickerMultiModelData) : ViewModel() {

    /**
     * The controller runs in viewModelScope, so its work is cancelled when this ViewModel is
     * cleared.
     */
    private val controller = PickerMultiController(viewModelScope, data)

    /**
     * This is a getter, so every read returns the controller's own flow, and there is no separate
     * copy to keep in sync.
     */
    val state: StateFlow<PickerMultiState>
        get() = controller.state

    fun onInteraction(interaction: PickerMultiInteraction) = controller.onInteraction(interaction)
}
