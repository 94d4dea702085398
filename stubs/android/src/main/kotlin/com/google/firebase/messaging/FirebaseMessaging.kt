// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (Firebase can't be reached here): this install's push token.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import java.util.UUID

/**
 * The token is made once per install (a random UUID) and kept in the app's SharedPreferences, so it
 * stays the same until the app's data is cleared.
 */
class FirebaseMessaging private constructor(private val context: Context) {

    /**
     * The task is already complete when returned; real FCM tokens arrive asynchronously from
     * Google's servers.
     */
    val token: Task<String>
        get() = Task.of {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            preferences.getString(KEY_TOKEN, null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_TOKEN, it).apply() }
        }

    companion object {
        private const val PREFERENCES = "com.google.firebase.messaging"
        private const val KEY_TOKEN = "token"

        @JvmStatic
        fun getInstance(): FirebaseMessaging = FirebaseMessaging(FirebaseApp.getInstance().applicationContext)
    }
}
