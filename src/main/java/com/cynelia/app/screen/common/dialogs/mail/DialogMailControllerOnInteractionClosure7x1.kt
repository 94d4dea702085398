/*
 * Reducer that disregards the previous state and returns the captured nextState, replacing the
 * whole state.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal class DialogMailControllerOnInteractionClosure7x1(
    private val nextState: DialogMailState,
) : (DialogMailState) -> DialogMailState {
    override fun invoke(previous: DialogMailState): DialogMailState {
        return nextState
    }
}
