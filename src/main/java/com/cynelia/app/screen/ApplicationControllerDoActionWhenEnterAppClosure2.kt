/*
 * Suspend block that ignores its coroutine scope and sends the controller the
 * OpenNotificationScreenProvider event factory.
 */
package com.cynelia.app.screen

import kotlinx.coroutines.CoroutineScope

class ApplicationControllerDoActionWhenEnterAppClosure2(
    private val controller: ApplicationController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.sendEvent(OpenNotificationScreenProvider)
    }
}
