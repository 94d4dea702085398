/*
 * Builds the event that opens the detail screen for the lead whose id the notification URI
 * carries.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.notification.NotificationUri

internal class ApplicationControllerOpenScreenUriClosure6x2(
    private val notificationUri: NotificationUri
) : () -> ApplicationEvent {
    override fun invoke(): ApplicationEvent {
        return ApplicationEvent.OpenLeadDetail(notificationUri.id)
    }

}
