/*
 * Wraps DialogListMultiController in a ViewModel, so its state and events outlive configuration
 * changes and its coroutines run in viewModelScope, which is cancelled when the ViewModel is
 * cleared. Factory carries the three constructor arguments, and state, event and onInteraction
 * forward straight to the controller.
 */
package com.cynelia.app.android.screen.common.dialogs.listMulti

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.screen.common.dialogs.listMulti.DialogListMultiController
import com.cynelia.app.screen.common.dialogs.listMulti.DialogListMultiEvent
import com.cynelia.app.screen.common.dialogs.listMulti.DialogListMultiInteraction
import com.cynelia.app.screen.common.dialogs.listMulti.DialogListMultiState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class DialogListMultiViewModel(
    type: DialogListMultiType,
    selected: List<String>,
    listDisabled: List<String>
) : ViewModel() {

    /**
     * create ignores modelClass and always builds a DialogListMultiViewModel, so this factory must
     * only be used to request that class.
     */
    class Factory(
        private val type: DialogListMultiType,
        private val selected: List<String>,
        private val listDisabled: List<String>
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DialogListMultiViewModel(
            type = type,
            selected = selected,
            listDisabled = listDisabled
        ) as T
    }

    /**
     * Built once per ViewModel from the constructor arguments, so later changes to the caller's
     * lists are not re-read here.
     */
    private val controller = DialogListMultiController(
        scope = viewModelScope,
        type = type,
        selected = selected,
        listDisabled = listDisabled
    )

    /**
     * Both getters return the same controller's flows on every access, since controller never
     * changes.
     */
    val state: StateFlow<DialogListMultiState>
        get() = controller.state
    val event: SharedFlow<DialogListMultiEvent>
        get() = controller.event

    fun onInteraction(interaction: DialogListMultiInteraction) = controller.onInteraction(
        interaction = interaction
    )
}
