/*
 * Stores the login and password as one value under the key theta_ssid, joined by a slash.
 */
package com.cynelia.app.useCases.product.media.theta

import com.cynelia.app.Injector

class SaveSSIDLoginUseCase {
    operator fun invoke(login: String, password: String) {
        Injector.Storage.applicationStorage
            .provideDataLocaleStorage()
            .saveData("theta_ssid", "$login/$password")
    }
}
