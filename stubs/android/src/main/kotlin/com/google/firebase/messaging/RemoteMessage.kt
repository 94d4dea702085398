// Stand-in for Firebase Cloud Messaging's RemoteMessage (Firebase can't be reached here): one push.
package com.google.firebase.messaging

import java.util.UUID

class RemoteMessage(
    val data: Map<String, String>,
    val notification: Notification? = null,
    val messageId: String? = UUID.randomUUID().toString(),
) {
    class Notification(
        val title: String?,
        val body: String?,
        val channelId: String? = null,
    ) {
        override fun toString() = "Notification(title=$title, body=$body, channelId=$channelId)"
    }

    override fun toString() = "RemoteMessage(messageId=$messageId, data=$data, notification=$notification)"
}
