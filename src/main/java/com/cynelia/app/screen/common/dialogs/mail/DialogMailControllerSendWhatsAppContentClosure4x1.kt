/*
 * Parameterless function object that returns DialogMailEvent.Close on every call.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal object DialogMailControllerSendWhatsAppContentClosure4x1 : () -> DialogMailEvent {
    override fun invoke(): DialogMailEvent {
        return DialogMailEvent.Close
    }
}
