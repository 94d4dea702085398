/*
 * Keeps a DialogListController inside a ViewModel so its state and events outlive configuration
 * changes. The controller runs in viewModelScope, so its coroutines are cancelled when the
 * ViewModel is cleared. The view reads state and event and sends user actions through
 * onInteraction. Factory builds it from the dialog type, the selected id and the disabled ids.
 */
package com.cynelia.app.android.screen.common.dialogs.listSingle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.screen.common.dialogs.list.DialogListController
import com.cynelia.app.screen.common.dialogs.list.DialogListEvent
import com.cynelia.app.screen.common.dialogs.list.DialogListInteraction
import com.cynelia.app.screen.common.dialogs.list.DialogListState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class DialogListViewModel(
  type: DialogListSingleType,
  selected: String?,
  listDisabled: List<String>
) : ViewModel() {

  private val controller = DialogListController(viewModelScope, type, selected, listDisabled)
  /**
   * Both getters read the single controller created above, so callers always get the same flows.
   */
  val state: StateFlow<DialogListState> get() = controller.state
  val event: SharedFlow<DialogListEvent> get() = controller.event

  fun onInteraction(interaction: DialogListInteraction) = controller.onInteraction(interaction)

  class Factory(
    private val type: DialogListSingleType,
    private val selected: String?,
    private val listDisabled: List<String>
  ) : ViewModelProvider.Factory {

    // Builds a DialogListViewModel whatever modelClass is requested; the cast to T is unchecked.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = DialogListViewModel(type, selected, listDisabled) as T
  }
}
