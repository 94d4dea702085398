/*
 * Suspend callback that passes each string it receives straight to the controller's
 * onMailReceiverUpdate.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal class DialogMailControllerClosure2(
    private val receiver: DialogMailController
) : suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        receiver.onMailReceiverUpdate(value)
    }
}
