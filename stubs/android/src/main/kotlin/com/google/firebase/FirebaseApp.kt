// Stand-in for Firebase's FirebaseApp (Firebase can't be reached here): holds the app context for the other stand-ins.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        @Volatile
        private var instance: FirebaseApp? = null

        /**
         * Reads no Firebase options and never returns null; Firebase returns null when they are
         * missing.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? =
            instance ?: FirebaseApp(context.applicationContext ?: context).also { instance = it }

        @JvmStatic
        fun getInstance(): FirebaseApp = instance
            ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first.")
    }
}
