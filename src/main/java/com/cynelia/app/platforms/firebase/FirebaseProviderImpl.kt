/*
 * Implements FirebaseProvider on top of the Firebase SDK. initFirebase has to run first. The
 * messaging token is then fetched asynchronously and sent to the server, while the user id,
 * language and log lines are attached to Crashlytics crash reports.
 */
package com.cynelia.app.platforms.firebase

import com.cynelia.app.AndroidInjection
import com.cynelia.app.useCases.user.RegisterFCMToServerUseCase
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FirebaseProviderImpl : FirebaseProvider {

    override fun initFirebase() {
        FirebaseApp.initializeApp(AndroidInjection.appContext)
    }

    override fun getFirebaseToken() {
        // The token arrives asynchronously; on failure only the exception is printed and nothing
        // is sent to the server.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    println("Fetching FCM registration token failed: ${task.exception}")
                    return@addOnCompleteListener
                }
                // Get new FCM registration token
                val token = task.result
                // The completion listener runs outside any coroutine, so the registration use case
                // runs in a fresh scope that no lifecycle cancels.
                CoroutineScope(SupervisorJob()).launch {
                    RegisterFCMToServerUseCase().invoke(token)
                }
            }
    }

    override fun setUserId(userId: String) {
        Firebase.crashlytics.setUserId(userId)
    }

    override fun logCrashlytics(log: LinkedHashMap<String, String>) {
        // Entries keep insertion order, e.g. {screen=home, action=tap} becomes "screen: home ---
        // action: tap".
        Firebase.crashlytics.log(log.entries.joinToString(" --- ") { "${it.key}: ${it.value}" })
    }

    override fun setLang(lang: String) {
        Firebase.crashlytics.setCustomKey("lang", lang)
    }
}
