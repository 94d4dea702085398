/*
 * Routes a notification URI to a user screen: the user detail when the URI carries an id,
 * otherwise the user list with the default open type.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.notification.NotificationUri
import com.cynelia.app.models.user.UserOpenType
import kotlinx.coroutines.CoroutineScope

internal class ApplicationControllerOpenScreenUriClosure3(
    private val notificationUri: NotificationUri,
    private val controller: ApplicationController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null id points at no single user, so the list is opened instead.
        if (notificationUri.id == null) {
            controller.sendEvent { ApplicationEvent.OpenUserList(UserOpenType.DEFAULT) }
        } else {
            controller.sendEvent { ApplicationEvent.OpenUserDetail(notificationUri.id) }
        }
    }
}
