/*
 * Saves the latest access token and its expiry (the expiry as its decimal string) under app-wide
 * keys in data storage, not in any account row.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector
import com.cynelia.app.storage.data.DataLocalStorage

class UpdateApplicationTokensUseCase(
    private val dataLocalStorage: DataLocalStorage = Injector.Storage.applicationStorage.provideDataLocaleStorage()
) {
    operator fun invoke(
        accessToken: String,
        expires: Long
    ) {
        dataLocalStorage.saveData(key = "last_access_token", data = accessToken)
        dataLocalStorage.saveData(key = "last_expire", data = expires.toString())
    }
}
