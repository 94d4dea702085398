/*
 * Notifications screen state: dictionary-label title and empty text, plus home items.
 */
package com.cynelia.app.screen.main.home.notification

import com.cynelia.app.models.home.HomeItem

data class NotificationState(
    val title: String,
    val items: List<HomeItem>,
    val empty: String,
)
