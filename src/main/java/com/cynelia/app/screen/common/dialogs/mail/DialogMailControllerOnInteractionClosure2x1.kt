package com.cynelia.app.screen.common.dialogs.mail

/**
 * Sets grayedActive so the dialog shows as busy while the interaction runs.
 */
internal object DialogMailControllerOnInteractionClosure2x1 : (DialogMailState) -> DialogMailState {
    override fun invoke(previous: DialogMailState): DialogMailState {
        return previous.copy(grayedActive = true)
    }
}
