/*
 * Suspending closure over a notification URI and the controller that, when invoked, sends a
 * request navigation event picked by the URI's id.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.notification.NotificationUri
import com.cynelia.app.models.request.RequestListType
import kotlinx.coroutines.CoroutineScope

internal class ApplicationControllerOpenScreenUriClosure7(
    private val notificationUri: NotificationUri,
    private val controller: ApplicationController,
) : suspend (CoroutineScope) -> Unit {

    /** Without an id the request list is opened, otherwise the request detail. */
    override suspend fun invoke(scope: CoroutineScope) {
        when (notificationUri.id) {
            null -> {
                controller.sendEvent { ApplicationEvent.OpenRequestList(RequestListType.DEFAULT) }
            }

            else -> {
                // Built inside the lambda given to sendEvent, so the event is created and the id
                // is read only when that lambda runs.
                controller.sendEvent { ApplicationEvent.OpenRequestDetail(notificationUri.id) }
            }
        }
    }
}
