/*
 * A closed set of two outcomes, each with a title and a message, so display code can show either
 * one without knowing which it is.
 */
package com.cynelia.app.models.notification

/**
 * What to tell the user after a download: the saved file (which a notification or snackbar can
 * open) or a plain message.
 */
sealed class NotificationItem {
    abstract val title: String
    abstract val message: String

    /**
     * A file saved on the device under ressource; label is the message, action the open button.
     */
    data class ExternalFile(
        val label: String,
        val action: String,
        val ressource: String,
    ) : NotificationItem() {
        /**
         * title and fileName are both the saved path ressource, and message is label, so an
         * ExternalFile shows its location as its title.
         */
        override val title: String get() = ressource
        override val message: String get() = label
        val fileName: String get() = ressource
    }

    data class Message(override val message: String, override val title: String = "") : NotificationItem()
}
