package com.cynelia.app.datas.manager.remote

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.model.dto.authentification.DtoAuthentication
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.useCases.account.UpdateApplicationTokensUseCase
import com.cynelia.app.useCases.network.LoadApplicationNetworkUseCase
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.forms.submitForm
import io.ktor.http.Parameters
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Client of the application itself (sign-in, catalogs, versions): it carries the app token, which
 * is fetched again on 401.
 */
class RemoteClientApp {

    /** The app token; first the one saved by the last run. */
    var bearerTokenStorage: BearerTokens? = null
        get() {
            if (field == null) field = LoadApplicationNetworkUseCase().invoke()
            return field
        }

    val ktorClient: HttpClient = HttpClient(OkHttp) {
        defaultRequest { url(RemoteClient.apiUrl()) }
        install(ContentNegotiation) { json(RemoteClient.json) }
        HttpResponseValidator { validateResponse(RemoteClientAppConfigureClosure4x1(this@RemoteClientApp)) }
        install(Auth) { bearer(RemoteClientAppConfigureClosure5x1(this@RemoteClientApp)) }
        install(Logging, RemoteClientAppConfigureClosure6)
    }

    /** Same host without any token: the OAuth calls (sign-in, refresh, app token). */
    val httpClientAccess: HttpClient = HttpClient(OkHttp) {
        defaultRequest { url(RemoteClient.apiUrl()) }
        install(ContentNegotiation) { json(RemoteClient.json) }
        install(Logging, RemoteClientAppConfigureClosure6)
    }

    init {
        // The splash downloads the catalogs once the app token is set: the saved one, else a new one.
        // A failed fetch still sets it: the calls' 401 then loads the token again.
        CoroutineScope(SupervisorJob() + backgroundDispatcher).launch {
            if (bearerTokenStorage?.accessToken.isNullOrEmpty()) runCatching { loadToken() }
            ApplicationInjector.mutableAppTokenSetFlow.value = true
        }
    }

    /**
     * Fetches a new app token and saves it. The tree holds no grant type or credentials for it:
     * the client_credentials grant with no secret is used, which the backend stand-in accepts.
     */
    suspend fun loadToken() {
        val response = httpClientAccess.submitForm(
            url = "/oauth/token",
            formParameters = Parameters.build { append("grant_type", "client_credentials") }
        )
        if (response.status.isSuccess()) {
            val dto = response.body<DtoAuthentication>()
            UpdateApplicationTokensUseCase().invoke(accessToken = dto.accessToken, expires = dto.expires)
            bearerTokenStorage = BearerTokens(dto.accessToken, "")
        }
    }
}
