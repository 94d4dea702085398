/*
 * Configures bearer authentication for the RemoteClient. loadTokens gives the plugin the tokens
 * the client currently holds, and refreshTokens gets new ones. A refresh only happens when
 * stay-connected is enabled; otherwise the account is sent back to login and null is returned. The
 * refresh posts a refresh_token grant to /oauth/token, saves the returned tokens through
 * UpdateCurrentAccountTokensUseCase, stores them on the client and returns them. Any exception
 * during this flow yields null.
 */
package com.cynelia.app.datas.manager.remote

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.dto.authentification.DtoAuthentication
import com.cynelia.app.useCases.account.AccountStayConnectedUseCase
import com.cynelia.app.useCases.account.UpdateCurrentAccountTokensUseCase
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.Parameters

internal class RemoteClientConfigureClosure5x1(
    private val client: RemoteClient
) : (BearerAuthConfig) -> Unit {

    override fun invoke(config: BearerAuthConfig) {

        ////
        ////
        ////  LoadTokens. Jetons courants conservés par le client.
        ////

        config.loadTokens {
            // This is read each time the plugin loads tokens, so assigning bearerTokenStorage
            // elsewhere changes what later requests send.
            client.bearerTokenStorage
        }

        ////
        ////
        ////  RefreshTokens.
        ////
        ////

        config.refreshTokens {
            // RefreshTokensParams has its own `client` (the HttpClient): this one is the RemoteClient.
            val client = this@RemoteClientConfigureClosure5x1.client
            // Tokens are printed as "***" only when present, so the log shows whether they exist
            // without exposing them.
            println("********************* lifecycle RemoteClient refreshTokens asked stayConnected: ${AccountStayConnectedUseCase().invoke()} refreshTokens accessToken: ${client.bearerTokenStorage?.accessToken?.let { "***" }}  refreshToken: ${client.bearerTokenStorage?.refreshToken?.let { "***" }}")
            // Sans "rester connecté", pas de rafraîchissement : l'utilisateur doit se reconnecter.
            if (client.accountStayConnectedUseCase().not()) {

                client.accountMustBeLogged()
                // Returning null tells the Auth plugin that no new tokens were obtained.
                null

            } else {

                // This snapshot supplies the refresh token sent in the form. It also lets the logs
                // describe the old tokens after storage has been replaced.
                val refreshTokens = client.bearerTokenStorage

                try {

                    val httpClient = DataInjector.Network.remoteAppClient.httpClientAccess

                    val response = httpClient.post {

                        // grant_type=refresh_token transmis en body 'application/x-www-form-urlencoded'
                        setBody(FormDataContent(Parameters.build {
                            append("grant_type", "refresh_token")
                            // With no stored refresh token, an empty value is still sent, and the
                            // server's rejection ends in the catch block.
                            append("refresh_token", refreshTokens?.refreshToken ?: "")
                        }))

                        // This marks the call as a token refresh, so a 401 on it does not start
                        // another refresh inside the Auth plugin.
                        markAsRefreshTokenRequest()

                        url(port = 0, path = "/oauth/token")
                    }

                    // A body that cannot be deserialized into DtoAuthentication throws and is
                    // handled by the catch block.
                    val dto = response.body<DtoAuthentication>()

                    println("********************* RemoteClient refreshTokens accessToken: ${refreshTokens?.accessToken?.let { "***" }} refreshToken: ${refreshTokens?.refreshToken?.let { "***" }}")
                    UpdateCurrentAccountTokensUseCase().invoke(
                        accessToken = dto.accessToken,
                        refreshToken = dto.refreshToken,
                        expires = dto.expires
                    )

                    // Replacing the stored tokens means the next loadTokens returns the new pair.
                    client.bearerTokenStorage = BearerTokens(
                        accessToken = dto.accessToken,
                        refreshToken = dto.refreshToken
                    )

                    client.bearerTokenStorage

                } catch (_error: Exception) {

                    println("********************* RemoteClient refreshTokens accessToken: ${refreshTokens?.accessToken?.let { "***" }} refreshToken: ${refreshTokens?.refreshToken?.let { "***" }}; error: $_error")
                    // After a failure, the account is sent to login only if stay-connected is now
                    // off. Otherwise only null is returned.
                    if (client.accountStayConnectedUseCase().not()) {

                        client.accountMustBeLogged()
                    }

                    null
                }
            }
        }
    }
}
