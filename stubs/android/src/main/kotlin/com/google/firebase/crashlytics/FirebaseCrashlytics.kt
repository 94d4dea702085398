// Stand-in for Firebase Crashlytics (Firebase can't be reached here): what the app reports goes to the log.
package com.google.firebase.crashlytics

import android.util.Log

/**
 * Only writes to the log; nothing is sent to Crashlytics.
 */
class FirebaseCrashlytics private constructor() {

    fun setUserId(identifier: String) {
        Log.i(TAG, "userId=$identifier")
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun setCustomKey(key: String, value: String) {
        Log.i(TAG, "$key=$value")
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
