/*
 * Routes a notification URI to a contact screen: the contact detail when the URI carries an id,
 * otherwise the contact list with the default open type.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.notification.NotificationUri
import kotlinx.coroutines.CoroutineScope

internal class ApplicationControllerOpenScreenUriClosure5(
    private val notificationUri: NotificationUri,
    private val controller: ApplicationController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null id points at no single contact, so the list is shown.
        if (notificationUri.id == null) {
            controller.sendEvent { ApplicationEvent.OpenContactList(ContactOpenType.DEFAULT) }
        } else {
            controller.sendEvent { ApplicationEvent.OpenContactDetail(notificationUri.id) }
        }
    }
}
