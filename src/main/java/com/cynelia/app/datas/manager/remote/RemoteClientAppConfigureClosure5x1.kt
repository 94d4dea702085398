/*
 * Wires bearer authentication to the app's shared token storage for both initial load and refresh.
 */
package com.cynelia.app.datas.manager.remote

import io.ktor.client.plugins.auth.providers.BearerAuthConfig

internal class RemoteClientAppConfigureClosure5x1(private val app: RemoteClientApp) : (BearerAuthConfig) -> Unit {
    override fun invoke(bearer: BearerAuthConfig) {
        bearer.apply {
            loadTokens { app.bearerTokenStorage }
            refreshTokens {
                // The reload must happen first so the storage returned next holds the new tokens.
                app.loadToken()
                app.bearerTokenStorage
            }
        }
    }
}
