/*
 * Reducer that disregards the current state and returns the nextState captured at construction.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal class DialogMailControllerOnInteractionClosure11x1(
    private val nextState: DialogMailState
) : (DialogMailState) -> DialogMailState {
    override fun invoke(current: DialogMailState): DialogMailState = nextState
}
