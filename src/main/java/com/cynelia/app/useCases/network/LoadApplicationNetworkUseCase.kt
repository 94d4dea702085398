/*
 * Builds bearer tokens from the access token stored locally under "last_access_token", with an
 * empty refresh token, and returns two empty strings when nothing is stored.
 */
package com.cynelia.app.useCases.network

import com.cynelia.app.Injector
import com.cynelia.app.storage.data.DataLocalStorage

import io.ktor.client.plugins.auth.providers.BearerTokens

class LoadApplicationNetworkUseCase(
    private val dataLocalStorage: DataLocalStorage = Injector.Storage.applicationStorage.provideDataLocaleStorage(),
)  {

    internal operator fun invoke(): BearerTokens {
        dataLocalStorage.loadData("last_access_token")?.let { lastToken ->
            return BearerTokens(lastToken, "")
        } ?: return BearerTokens("", "")

    }
}
