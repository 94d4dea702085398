/*
 * Abstraction for checking whether the device can authenticate the user.
 */
package com.cynelia.app.platforms.biometrics

interface BiometricsProvider {
    fun isBiometricsAvailableAndSet(): Boolean
}
