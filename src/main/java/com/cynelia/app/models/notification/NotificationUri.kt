/*
 * Holds the parsed parts of a notification link: the account id, the screen, the further path and
 * an optional item id. screen is null when the segment named no known screen.
 */
package com.cynelia.app.models.notification

/**
 * A push notification uri, e.g. cynelia://project12/contact?id=5: the account (user) it is for,
 * the screen to open, the remaining path segments and the item id.
 */
data class NotificationUri(
    val userId: Int,
    val screen: NotificationScreenType?,
    val path: List<String>,
    val id: Int?,
) {
    /**
     * A setting uri about the notification settings, e.g. cynelia://project12/setting/notification.
     */
    val isSettingNotification: Boolean
        get() = screen == NotificationScreenType.SETTING && path.firstOrNull() == "notification"

    /**
     * Matching ignores case, so "Contact" and "CONTACT" also give CONTACT; a null segment matches
     * no entry and gives null.
     */
    companion object {
        /**
         * The screen named by a path segment ("contact" gives CONTACT), or null when unknown.
         */
        fun toNotificationScreenType(segment: String?): NotificationScreenType? =
            NotificationScreenType.entries.firstOrNull { it.name.equals(segment, ignoreCase = true) }
    }
}
