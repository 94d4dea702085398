/*
 * Suspend block that asks the controller to send DialogMailEvent.Close, supplied through a lambda
 * rather than directly.
 */
package com.cynelia.app.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

internal class DialogMailControllerSendMailContentClosure4(
    private val controller: DialogMailController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.sendEvent { DialogMailEvent.Close }
    }
}
