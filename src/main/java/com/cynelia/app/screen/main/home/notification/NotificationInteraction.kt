/*
 * Only input the notifications controller reacts to, answered with GotoBack.
 */
package com.cynelia.app.screen.main.home.notification

sealed class NotificationInteraction {
    data object Back : NotificationInteraction()
}
