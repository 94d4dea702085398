/*
 * Coroutine block that puts the controller into its loading state by copying the current state
 * with loading set to true.
 */
package com.cynelia.app.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

internal class DialogMailControllerClosure5x1(
    private val controller: DialogMailController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { it.copy(loading = true) }
    }
}
