/*
 * A Firebase messaging service that sends refreshed tokens to the server and turns incoming
 * notification messages into system notifications. Token registration runs the use case in a
 * service-owned scope with a SupervisorJob, so one failed registration does not cancel later ones.
 * For a message with a notification payload, its data map is copied into extras of an intent for
 * MainActivity. That intent is wrapped in a one-shot immutable PendingIntent and posted on the
 * message's channel or a default channel, which is created before each post.
 */
package com.cynelia.app.android

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.cynelia.app.useCases.user.RegisterFCMToServerUseCase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CyneliaMessagingService : FirebaseMessagingService() {

    /**
     * With no dispatcher in the context, coroutines launched here run on Dispatchers.Default.
     */
    private val applicationScope = CoroutineScope(SupervisorJob())
    private val registerFCMToServerUseCase = RegisterFCMToServerUseCase()

    /**
     * Show a notification when a message with a notification payload is received
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        println("uri FCM From: $remoteMessage")

        // Data-only messages produce no notification here.
        if (remoteMessage.notification != null) {
            sendNotification(remoteMessage)
        }
    }

    /**
     * Register new token to our server
     * @param token
     */
    override fun onNewToken(token: String) {
        println("uri FCM onNewToken")

        sendRegistrationToServer(token)
    }

    /**
     * Send the token to the server.
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String) {
        println("uri FCM sendRegistrationTokenToServer")
        applicationScope.launch {
            registerFCMToServerUseCase(token)
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     * @param message FCM message received.
     */
    private fun sendNotification(message: RemoteMessage) {
        println("uri FCM sendNotification")
        val context = this@CyneliaMessagingService
        // Create an explicit intent for an Activity in your app
        val intent = Intent(context, MainActivity::class.java).apply {
            // If MainActivity is already in the task, the activities above it are cleared instead
            // of a new instance being stacked on top.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        for (key in message.data.keys) {
            intent.putExtra(key, message.data.getValue(key))
        }

        // Math.random() is in [0, 1), so the request code is an integer from 0 to 99. A different
        // request code keeps PendingIntents whose intents differ only in extras from being treated
        // as the same one.
        val pendingIntent = PendingIntent.getActivity(
            context,
            (Math.random() * 100).toInt(),
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = message.notification?.channelId ?: CHANNEL_DEFAULT_ID
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(com.cynelia.app.R.drawable.ic_notification)
            .setContentTitle(message.notification?.title)
            .setContentText(message.notification?.body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel whose id already exists does not reset it, so this call is repeated
        // on every notification.
        val channel = NotificationChannel(channelId, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(channel)

        // Notifications with the same messageId replace each other; a null messageId hashes to 0
        // in Kotlin.
        notificationManager.notify(message.messageId.hashCode(), notificationBuilder.build())
    }

    companion object {
        private const val CHANNEL_DEFAULT_ID = "fcm_default_channel"
        private const val CHANNEL_NAME = "cynelia"
    }
}
