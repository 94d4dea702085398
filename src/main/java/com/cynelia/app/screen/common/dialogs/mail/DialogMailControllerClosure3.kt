/*
 * Suspend callback handing each string value directly to the controller's onUpdatedMailUpdate.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal class DialogMailControllerClosure3(
    private val receiver: DialogMailController
) : suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        receiver.onUpdatedMailUpdate(value)
    }
}
