/*
 * Entries are matched to uri path segments case-insensitively through
 * NotificationUri.toNotificationScreenType.
 */
package com.cynelia.app.models.notification

/**
 * Screen a push notification opens, named by the first path segment of its uri.
 */
enum class NotificationScreenType {
    USER,
    PRODUCT,
    CONTACT,
    LEAD,
    REQUEST,
    RESIDENCE,
    SETTING,
    COUNTER,
}
