/*
 * Event factory that returns the event for opening the notification screen.
 */
package com.cynelia.app.screen

object OpenNotificationScreenProvider : () -> ApplicationEvent {
    override fun invoke(): ApplicationEvent = ApplicationEvent.OpenNotificationScreen
}
