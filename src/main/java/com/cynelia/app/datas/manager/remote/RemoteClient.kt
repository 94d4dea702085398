/*
 * Holds the one Ktor client used for calls made for the signed-in account. Requests use apiUrl()
 * as their base and JSON content negotiation. The response validator, bearer auth and logging are
 * set up through closure classes that receive this instance. setTokens must be called whenever the
 * account changes. An HttpSend interceptor saves each response in memory before anything reads it.
 */
package com.cynelia.app.datas.manager.remote

import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.platforms.network.ConnectivityManager
import com.cynelia.app.useCases.account.AccountStayConnectedUseCase
import com.cynelia.app.useCases.account.expiration.SaveCurrentAccountExpiredUseCase
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.call.save
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Client of the signed-in account: bearer tokens of the current account, refreshed on 401 when
 * the account stays connected, and every non-2xx but 401 thrown as HttpExceptions.
 */
class RemoteClient {

    companion object {
        /** System property giving the backend's base URL (scheme, host, port). */
        const val API_URL_PROPERTY = "cynelia.api.url"
        /**
         * Used when the system property is not set.
         */
        const val API_URL_DEFAULT = "http://127.0.0.1:8090"

        /** Paths are root-absolute, so any path in the setting is dropped by the requests. */
        fun apiUrl(): String = System.getProperty(API_URL_PROPERTY) ?: API_URL_DEFAULT

        /** Responses carry more keys than the models declare. */
        internal val json = Json { ignoreUnknownKeys = true }
    }

    /**
     * Stays null until setTokens receives an access token.
     */
    var bearerTokenStorage: BearerTokens? = null

    /**
     * Created on first use.
     */
    val accountStayConnectedUseCase by lazy { AccountStayConnectedUseCase() }

    /**
     * Created on the first call to any of the monitor or network methods below.
     */
    private val connectivityManager by lazy { ConnectivityManager() }

    val ktorClient: HttpClient = HttpClient(OkHttp) {
        defaultRequest { url(apiUrl()) }
        install(ContentNegotiation) { json(json) }
        HttpResponseValidator { validateResponse(RemoteClientConfigureClosure4x1(this@RemoteClient)) }
        install(Auth) { bearer(RemoteClientConfigureClosure5x1(this@RemoteClient)) }
        install(Logging, RemoteClientConfigureClosure6)
    }.apply {
        // The validator reads an error body twice (decode, then the exception's text): each call
        // is saved before it sees it.
        plugin(HttpSend).intercept { request -> execute(request).save() }
    }

    /** Tokens of the account now current; the ones the Auth plugin cached are dropped. */
    fun setTokens(accessToken: String?, refreshToken: String?) {
        // With no access token, both tokens are cleared. For example, setTokens("a", null) stores
        // BearerTokens("a", "").
        bearerTokenStorage = accessToken?.let { BearerTokens(it, refreshToken ?: "") }
        // clearToken makes the bearer provider load its tokens again on the next request instead
        // of reusing the pair it cached.
        ktorClient.plugin(Auth).providers.filterIsInstance<BearerAuthProvider>().forEach { it.clearToken() }
    }

    /** The account's session is over: the app asks for a new sign-in. */
    fun accountMustBeLogged() {
        SaveCurrentAccountExpiredUseCase().invoke(true)
    }

    suspend fun executeRequest(entityRequest: RequestEntity): HttpResponse {
        // Writes every request entity to standard output.
        println("sync executeRequest: $entityRequest")
        return ktorClient.request {
            url(RemoteClientExecuteRequestClosure2x1(this, entityRequest))
        }
    }

    @JvmName("executeRequestBody")
    suspend inline fun <reified T> executeRequest(entityRequest: RequestEntity): T =
        executeRequest(entityRequest).body<T>()

    /** Raw GET of an absolute URL (documents, pictures). */
    suspend fun downloadFile(fileUrl: String): ApiResponse<ByteArray> = ktorClient.safeRequest {
        // An absolute url replaces the default base url.
        url(fileUrl)
    }

    /**
     * This and the next three methods pass straight through to the lazily created
     * ConnectivityManager.
     */
    fun startMonitor() = connectivityManager.startMonitor()

    fun stopMonitor() = connectivityManager.stopMonitor()

    fun checkNetwork() = connectivityManager.checkNetwork()

    fun isNetworkConnected() = connectivityManager.isNetworkConnected()
}
