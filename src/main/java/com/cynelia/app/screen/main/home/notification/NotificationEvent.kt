/*
 * Only event the notifications controller sends, in reply to Back.
 */
package com.cynelia.app.screen.main.home.notification

sealed class NotificationEvent {
    data object GotoBack : NotificationEvent()
}
