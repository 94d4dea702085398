package com.cynelia.app.screen.common.dialogs.mail

/**
 * Clears the selection by setting dialogListSelected to null; other fields are copied unchanged.
 */
internal object DialogMailControllerOnInteractionClosure9x1 : (DialogMailState) -> DialogMailState {
    override fun invoke(previous: DialogMailState): DialogMailState {
        return previous.copy(dialogListSelected = null)
    }
}
