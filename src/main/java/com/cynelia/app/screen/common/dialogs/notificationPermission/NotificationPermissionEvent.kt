/*
 * Events the controller sends: DisplayPermission after Activate, and Dismiss after Ignore or
 * Ending.
 */
package com.cynelia.app.screen.common.dialogs.notificationPermission

sealed class NotificationPermissionEvent {
    data object DisplayPermission : NotificationPermissionEvent()

    data object Dismiss : NotificationPermissionEvent()
}
