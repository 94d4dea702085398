/*
 * User actions passed to the controller: Activate maps to DisplayPermission, and Ignore and Ending
 * both map to Dismiss.
 */
package com.cynelia.app.screen.common.dialogs.notificationPermission

sealed class NotificationPermissionInteraction {

    data object Activate : NotificationPermissionInteraction()

    data object Ignore : NotificationPermissionInteraction()

    data object Ending : NotificationPermissionInteraction()
}
