/*
 * Connects a SheetActionController to the Android lifecycle by running it in viewModelScope, so
 * its coroutines stop when the ViewModel is cleared. State and events are read straight from the
 * controller, and every interaction is passed on to it.
 */
package com.cynelia.app.android.screen.common.bottomSheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.screen.common.dialogs.list.DialogListEvent
import com.cynelia.app.screen.common.sheet.action.SheetActionController
import com.cynelia.app.screen.common.sheet.action.SheetActionInteraction
import com.cynelia.app.screen.common.sheet.action.SheetActionState

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class SheetActionViewModel(
    data: SheetData
) : ViewModel() {

    private val controller = SheetActionController(viewModelScope, data)

    val state: StateFlow<SheetActionState> get() = controller.state

    val event: SharedFlow<DialogListEvent> get() = controller.event

    fun onInteraction(interaction: SheetActionInteraction) {
        controller.onInteraction(interaction)
    }

    /**
     * Needed because the ViewModel takes SheetData in its constructor; create ignores modelClass
     * and builds a SheetActionViewModel whatever type is requested.
     */
    class Factory(private val data: SheetData) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SheetActionViewModel(data) as T
        }
    }
}
