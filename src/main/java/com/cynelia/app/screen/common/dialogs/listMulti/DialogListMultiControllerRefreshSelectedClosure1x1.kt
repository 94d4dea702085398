/*
 * A state reducer that returns a copy with selected replaced by a toList snapshot of the
 * controller's listSelected and every other field unchanged.
 */
package com.cynelia.app.screen.common.dialogs.listMulti

internal class DialogListMultiControllerRefreshSelectedClosure1x1(private val controller: DialogListMultiController) :
    (DialogListMultiState) -> DialogListMultiState {
    override fun invoke(state: DialogListMultiState): DialogListMultiState {
        return state.copy(selected = controller.listSelected.toList())
    }
}
