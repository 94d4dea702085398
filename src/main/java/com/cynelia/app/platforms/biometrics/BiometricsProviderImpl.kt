/*
 * Reports whether the device can authenticate the user with weak-class biometrics or the device
 * credential, using the app context held by AndroidInjection.
 */
package com.cynelia.app.platforms.biometrics

import androidx.biometric.BiometricManager
import com.cynelia.app.AndroidInjection

class BiometricsProviderImpl : BiometricsProvider {
    override fun isBiometricsAvailableAndSet(): Boolean {
        val biometricManager: BiometricManager = BiometricManager.from(AndroidInjection.appContext)
        // Any status other than BIOMETRIC_SUCCESS, such as no enrolled biometrics or no hardware,
        // yields false.
        return when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or
                BiometricManager.Authenticators.DEVICE_CREDENTIAL)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
