/*
 * Dialog contents built once in computeInitialState: two label texts, a primary button and a
 * secondary button.
 */
package com.cynelia.app.screen.common.dialogs.notificationPermission

import com.cynelia.app.models.form.data.ButtonData

data class NotificationPermissionState(
    val title: String,
    val description: String,
    val btnActivate: ButtonData,
    val btnIgnore: ButtonData
)
