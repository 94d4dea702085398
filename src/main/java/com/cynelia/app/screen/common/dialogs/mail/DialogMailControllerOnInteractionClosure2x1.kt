package com.cynelia.app.screen.common.dialogs.mail

/**
 * Sets loading so the dialog shows as busy while the interaction runs.
 */
internal object DialogMailControllerOnInteractionClosure2x1 : (DialogMailState) -> DialogMailState {
    override fun invoke(previous: DialogMailState): DialogMailState {
        return previous.copy(loading = true)
    }
}
