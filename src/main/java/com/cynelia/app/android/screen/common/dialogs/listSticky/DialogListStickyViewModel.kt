/*
 * This ViewModel wraps DialogListStickyController. It creates the controller in viewModelScope, so
 * the controller's coroutines are cancelled when the view model is cleared. It passes the
 * controller's state, events and interaction entry point through unchanged. The nested Factory
 * carries the list type and the preselected id into construction, because the view model needs
 * constructor arguments.
 */
package com.cynelia.app.android.screen.common.dialogs.listSticky

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.models.general.dialogList.DialogListStickyType
import com.cynelia.app.screen.common.dialogs.listSticky.DialogListStickyController
import com.cynelia.app.screen.common.dialogs.listSticky.DialogListStickyEvent
import com.cynelia.app.screen.common.dialogs.listSticky.DialogListStickyInteraction
import com.cynelia.app.screen.common.dialogs.listSticky.DialogListStickyState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class DialogListStickyViewModel(
    type: DialogListStickyType,
    selected: String?,
) : ViewModel() {

    private val controller = DialogListStickyController(
        scope = viewModelScope,
        type = type,
        selected = selected,
    )
    /**
     * These getters read the controller's flows on each access, so collectors observe the
     * controller's own flows.
     */
    val state: StateFlow<DialogListStickyState> get() = controller.state
    val event: SharedFlow<DialogListStickyEvent> get() = controller.event
    fun onInteraction(interaction: DialogListStickyInteraction) = controller.onInteraction(interaction)

    class Factory(
        private val type: DialogListStickyType,
        private val selected: String?,
    ) : ViewModelProvider.Factory {

        // This returns a DialogListStickyViewModel whatever class is requested; the unchecked cast
        // relies on callers asking only for this class.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DialogListStickyViewModel(
                type = type,
                selected = selected,
            ) as T
        }
    }
}
