package com.cynelia.app.useCases.product.media.theta

import com.cynelia.app.Injector

class LoadSSIDLoginUseCase {
    /**
     * Returns a pair of empty strings when no login has been saved.
     */
    operator fun invoke(): Pair<String, String> {
        val data = Injector.Storage.applicationStorage
            .provideDataLocaleStorage()
            .loadData("theta_ssid")

        return if (data == null) {
            "" to ""
        } else {
            // Stored as "login/password"; only the first "/" separates the two parts
            data.split("/", limit = 2).let { it[0] to it[1] }
        }
    }
}
