package com.cynelia.app.screen.common.dialogs.mail

internal object DialogMailControllerOnInteractionClosure12x1 : (DialogMailState) -> DialogMailState {
    /**
     * Clears only the loading flag and keeps every other field.
     */
    override fun invoke(state: DialogMailState): DialogMailState = state.copy(loading = false)
}
