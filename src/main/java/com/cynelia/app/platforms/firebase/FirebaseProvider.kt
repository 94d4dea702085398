/*
 * Declares the Firebase operations for startup, messaging token, crash-report identity, logging
 * and language.
 */
package com.cynelia.app.platforms.firebase

interface FirebaseProvider {

    fun initFirebase()
    fun getFirebaseToken()
    fun setUserId(userId: String)
    fun logCrashlytics(log: LinkedHashMap<String, String>)
    fun setLang(lang: String)
}
