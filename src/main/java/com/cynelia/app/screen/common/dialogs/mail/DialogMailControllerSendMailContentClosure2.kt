/*
 * Stateless reducer that turns loading on, leaving every other field as it was.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal object DialogMailControllerSendMailContentClosure2 : (DialogMailState) -> DialogMailState {
    override fun invoke(previous: DialogMailState): DialogMailState {
        return previous.copy(loading = true)
    }
}
