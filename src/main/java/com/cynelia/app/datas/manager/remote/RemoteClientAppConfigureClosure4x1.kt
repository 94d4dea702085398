/*
 * Inspects each HTTP response's status: successes pass silently, 401 Unauthorized makes the app
 * reload its token, and any other status is printed with its numeric code.
 */
package com.cynelia.app.datas.manager.remote

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

internal class RemoteClientAppConfigureClosure4x1(private val app: RemoteClientApp) : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(response: HttpResponse) {
        val status = response.status
        when {
            status.isSuccess() -> {}
            // The response is not retried here; only the token is reloaded.
            status == HttpStatusCode.Unauthorized -> { app.loadToken() }
            else -> { println("RemoteClientApp lifecycle STATUS: $status value: ${status.value}") }
        }
    }
}
