/*
 * Singleton reducer returning a copy of the state with loading reset to false.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal object DialogMailControllerSendWhatsAppContentClosure3 : (DialogMailState) -> DialogMailState {
    override fun invoke(previous: DialogMailState): DialogMailState {
        return previous.copy(loading = false)
    }
}
