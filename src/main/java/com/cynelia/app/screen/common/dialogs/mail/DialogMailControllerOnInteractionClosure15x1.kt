/*
 * Suspend block that calls getMailContent on the controller it was built with and does nothing
 * else.
 */
package com.cynelia.app.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

internal class DialogMailControllerOnInteractionClosure15x1(
    private val controller: DialogMailController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.getMailContent()
    }
}
