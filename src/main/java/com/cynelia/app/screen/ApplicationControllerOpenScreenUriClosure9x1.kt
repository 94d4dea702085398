/*
 * Stateless singleton function that returns the open-notification-settings event on each call.
 */
package com.cynelia.app.screen

internal object ApplicationControllerOpenScreenUriClosure9x1 : () -> ApplicationEvent {
    override fun invoke(): ApplicationEvent = ApplicationEvent.OpenNotificationSetting
}
