/*
 * Suspend block whose only step is calling getMailContent on the controller passed in at
 * construction.
 */
package com.cynelia.app.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

internal class DialogMailControllerOnMailReceiverUpdateClosure3x1(
    private val controller: DialogMailController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.getMailContent()
    }
}
