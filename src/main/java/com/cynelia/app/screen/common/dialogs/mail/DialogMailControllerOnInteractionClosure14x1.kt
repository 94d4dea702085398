/*
 * Coroutine block that asks the controller to fetch the mail content by calling getMailContent,
 * without using its scope argument.
 */
package com.cynelia.app.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

internal class DialogMailControllerOnInteractionClosure14x1(
    private val controller: DialogMailController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.getMailContent()
    }
}
