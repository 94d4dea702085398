/*
 * Coroutine block that clears the controller's saveState, assigning null only when it currently
 * holds a value.
 */
package com.cynelia.app.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

internal class DialogMailControllerInteractionDialogValidClosure1x1(
    private val controller: DialogMailController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (controller.saveState != null) controller.saveState = null
    }
}
