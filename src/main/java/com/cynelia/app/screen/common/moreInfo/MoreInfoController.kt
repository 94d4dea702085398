/*
 * Drives a modal that shows the form carried by FormDialogData, with a modal header built from the
 * data's title as its only state. From construction it relays the form's links as OpenBrowser
 * events. A header close emits on the data's dismiss flow, and header action clicks are ignored.
 */
package com.cynelia.app.screen.common.moreInfo

import com.cynelia.app.models.form.data.FormDialogData
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MoreInfoController(
  scope: CoroutineScope,
  val data: FormDialogData
): Controller<MoreInfoState, MoreInfoEvent, MoreInfoInteraction>(scope) {
  val form: FormController = data.form

  init {
    // Links opened from the form are forwarded as browser events
    scope.launch(uiDispatcher) {
      // When webFlow is null, nothing is collected and this coroutine finishes at once.
      data.form.webFlow?.collect {
        sendEvent { MoreInfoEvent.OpenBrowser(it) }
      }
    }
  }

  override suspend fun computeInitialState(): MoreInfoState {
    return MoreInfoState(HeaderData.modal(data.title))
  }

  override fun onInteraction(interaction: MoreInfoInteraction) {
    when(interaction) {
      is MoreInfoInteraction.OnHeader -> onInteractionHeader(interaction)
    }
  }

  private fun onInteractionHeader(interaction: MoreInfoInteraction.OnHeader) {
    when(interaction.type) {
      is HeaderDataType.Close -> onClose()
      is HeaderDataType.ActionClick -> {}
    }
  }

  private fun onClose() {
    // Emitting is suspending, so it runs in a coroutine on the UI dispatcher rather than inline.
    scope.launch(uiDispatcher) {
      data.dismissFlow.emit(Unit)
    }
  }
}
