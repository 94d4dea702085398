/*
 * Singleton reducer returning a copy of the state with loading set to true.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal object DialogMailControllerSendWhatsAppContentClosure2 : (DialogMailState) -> DialogMailState {
    override fun invoke(previous: DialogMailState): DialogMailState {
        return previous.copy(loading = true)
    }
}
