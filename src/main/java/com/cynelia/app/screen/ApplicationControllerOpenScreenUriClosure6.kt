/*
 * Suspending closure holding a notification URI and the controller; invoking it sends the
 * controller one of two events, chosen by whether the URI has an id.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.notification.NotificationUri
import kotlinx.coroutines.CoroutineScope

internal class ApplicationControllerOpenScreenUriClosure6(
    private val notificationUri: NotificationUri,
    private val controller: ApplicationController,
) : suspend (CoroutineScope) -> Unit {

    /** Without an id the list event is sent, otherwise the detail event. */
    override suspend fun invoke(scope: CoroutineScope) {
        when (notificationUri.id) {
            null -> {
                controller.sendEvent(ApplicationControllerOpenScreenUriClosure6x1)
            }
            else -> {
                // Passes the whole URI, not just its id.
                controller.sendEvent(ApplicationControllerOpenScreenUriClosure6x2(notificationUri))
            }
        }
    }
}
