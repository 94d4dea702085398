/*
 * Reducer that copies the state with dialogList cleared to null.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal object DialogMailControllerOnInteractionClosure10x1 : (DialogMailState) -> DialogMailState {
    override fun invoke(state: DialogMailState): DialogMailState = state.copy(dialogList = null)
}
