/*
 * Stateless reducer that sets loading back to false; all other fields are copied unchanged.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal object DialogMailControllerSendMailContentClosure3 : (DialogMailState) -> DialogMailState {
    override fun invoke(previous: DialogMailState): DialogMailState {
        return previous.copy(loading = false)
    }
}
