// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Firebase can't be reached here): the app's push receiver.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Nothing reaches Google here: a run hands a push to the service with [deliver], as FCM would once
 * a message arrives.
 */
open class FirebaseMessagingService : Service() {

    /**
     * Here it runs on the thread that calls deliver; FCM calls it on a background thread.
     */
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Delivers a push to this service: [data] as the message data and, when [title] or [body] is
     * given, a notification part.
     */
    fun deliver(
        data: Map<String, String>,
        title: String? = null,
        body: String? = null,
        channelId: String? = null,
    ): RemoteMessage {
        val notification = if (title != null || body != null) RemoteMessage.Notification(title, body, channelId) else null
        return RemoteMessage(data, notification).also { onMessageReceived(it) }
    }
}
